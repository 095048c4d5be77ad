/*
 * Stand-in for the ad SDK (package com.sm.adslib), which can't be had here: how a screen is handed
 * an ad, a Vector with the image at 0 and its address at 1.
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

    void adsReceived(Vector v, GetAds ads);

    void adsReceivedError(int i);
}
