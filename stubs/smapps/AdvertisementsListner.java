/*
 * Stand-in for the ad SDK (package smapps), which can't be had here: the callbacks that a screen
 * showing ads receives from it.
 */
package smapps;

public interface AdvertisementsListner {

    /**
     * @param code Advertisements.skipAddCode when a full-screen ad was skipped or not shown
     */
    void advertisementsCallBack(int code);

    void doRepaint();
}
