/*
 * Stand-in for the ad SDK (package smapps), which can't be had here. It fetches and shows no ads:
 * the top and bottom ad bars are flat bars, a tenth of the screen high each, the selected one
 * filled in the selected colour, and there is never a full-screen ad.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static final int skipAddCode = 1;
    private static final int BAR_COLOR = 0x808080;
    private static Advertisements instance;
    private MIDlet midlet;
    private int width;
    private int height;
    private AdvertisementsListner listner;
    private int addSelectedColor = BAR_COLOR;
    private int selectedAdd = -1;
    private boolean topAddVisible = true;
    private boolean showFullScreenAdd;

    /**
     * @return the one instance that the MIDlet's screens share, made for the screen size of its
     * first call
     */
    public static Advertisements getInstanse(MIDlet midlet, int width, int height,
            AdvertisementsListner listner, Canvas canvas, boolean isRFWP) {
        if (instance == null || instance.midlet != midlet) {
            instance = new Advertisements();
            instance.midlet = midlet;
            instance.width = width;
            instance.height = height;
            instance.listner = listner;
        }
        return instance;
    }

    public int getTopAddHeight() {
        return height / 10;
    }

    public int getBottomAddHeight() {
        return height / 10;
    }

    public void drawAdds(Graphics g, int x, int y) {
        if (topAddVisible) {
            g.setColor(selectedAdd == 0 ? addSelectedColor : BAR_COLOR);
            g.fillRect(x, y, width, getTopAddHeight());
        }
        g.setColor(selectedAdd == 1 ? addSelectedColor : BAR_COLOR);
        g.fillRect(x, y + height - getBottomAddHeight(), width, getBottomAddHeight());
    }

    /**
     * gives the focus to the top ad, the bottom ad or, with both false, to none
     */
    public void selectAdds(boolean top, boolean bottom) {
        selectedAdd = top ? 0 : (bottom ? 1 : -1);
    }

    /**
     * @return -1 for none, 0 for the top ad, 1 for the bottom ad
     */
    public int getSelectedAdd() {
        return selectedAdd;
    }

    /**
     * @return false: there is no full-screen ad to show
     */
    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void setAddSelectedColor(int color) {
        addSelectedColor = color;
    }

    public void setTopAddvisible(boolean visible) {
        topAddVisible = visible;
    }

    public void setShowFullScreenAdd(boolean show) {
        showFullScreenAdd = show;
    }

    public void setAdvertisementsListner(AdvertisementsListner listner) {
        this.listner = listner;
    }

    /**
     * no ad to act on a key
     */
    public void keyPressed(int keyCode) {
    }

    /**
     * no ad to act on a touch
     */
    public void pointerPressed(int x, int y) {
    }
}
