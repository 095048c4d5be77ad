package com.sm.example.paint;

import com.dortavex.app.BigPictureCanvas;
import com.dortavex.app.CommanFunctions;
import com.dortavex.app.GridViewScreen;
import com.dortavex.app.LoadingCanvas;
import com.dortavex.app.MainCanvas;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * This is ApplicationMidlet, the main entry of the application: it shows the splash screen, the
 * main menu, the grid of paintings and the big picture
 */
public class ApplicationMidlet extends MIDlet {

    /**
     * Set in the constructor, before startApp. The tests read it to find the running MIDlet.
     */
    public static ApplicationMidlet midlet;
    /**
     * true: the application shows ads
     */
    public static boolean isAddEnable = true;
    /**
     * handed to Advertisements.getInstanse
     */
    public static boolean isRFWP = false;
    /**
     * the canvas on screen: MainCanvas sets 1 while it is painted, and its BACK command acts
     * only then
     */
    public static int activeCanvas = 0;
    /**
     * number of paintings, each one /res/paintings/(number).png
     */
    private static final int PAINTINGS = 11;
    /**
     * icon size of GridViewScreen
     */
    private static final int ICON_SIZE = 50;
    private Display display;
    private LoadingCanvas loadingCanvas;
    private MainCanvas mainCanvas;
    private GridViewScreen gridViewScreen;

    public ApplicationMidlet() {
        midlet = this;
        display = Display.getDisplay(this);
    }

    /**
     * shows the splash screen the first time only, not again on resume
     */
    protected void startApp() {
        // startApp also runs on resume, and the null check keeps the splash from coming back then.
        if (loadingCanvas == null) {
            loadingCanvas = new LoadingCanvas(this, true);
            display.setCurrent(loadingCanvas);
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * shows the main menu, made the first time it is needed
     */
    public void callMainCanvas() {
        // Made once, so the main menu keeps its state between visits.
        if (mainCanvas == null) {
            mainCanvas = new MainCanvas();
        }
        display.setCurrent(mainCanvas);
    }

    /**
     * shows the grid of paintings, made the first time it is needed, so that it keeps its
     * selection
     */
    public void showPaintingIcons() {
        try {
            if (gridViewScreen == null) {
                // All paintings are loaded and scaled to 50x50 at once. An IOException leaves
                // gridViewScreen null and the screen unchanged, and the next call tries again from
                // the start.
                String[] names = new String[PAINTINGS];
                Image[] icons = new Image[PAINTINGS];
                for (int i = 0; i < PAINTINGS; i++) {
                    // Names count from 1: index 0 is "Painting 1", loaded from 1.png.
                    names[i] = "Painting " + (i + 1);
                    icons[i] = CommanFunctions.scale(loadPainting(i), ICON_SIZE, ICON_SIZE);
                }
                gridViewScreen = new GridViewScreen((byte) 0, names, icons);
            }
            display.setCurrent(gridViewScreen);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * shows one painting on the whole screen
     *
     * @param index index of the painting in the grid
     */
    public void callBigPictureCanvas(int index) {
        try {
            // A new canvas each time, so the painting is read and scaled anew. On IOException the
            // current screen stays.
            display.setCurrent(new BigPictureCanvas(this, loadPainting(index)));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private Image loadPainting(int index) throws IOException {
        // Index 0 reads /res/paintings/1.png. A name missing from the jar throws IOException.
        return Image.createImage("/res/paintings/" + (index + 1) + ".png");
    }

    /**
     * asks the platform to open the address
     */
    public void iOpenUrl(String url) {
        try {
            platformRequest(url);
        } catch (ConnectionNotFoundException ex) {
            // A failure is only printed, and the current screen stays.
            ex.printStackTrace();
        }
    }

    /**
     * ends the application
     */
    public void midpStop() {
        // destroyApp is called first because notifyDestroyed does not call it.
        destroyApp(true);
        notifyDestroyed();
    }

    public static boolean isNokiaAsha501() {
        String platform = System.getProperty("microedition.platform");
        // The property may be unset, giving null. A match anywhere in the platform string counts.
        return platform != null && platform.indexOf("Asha501") != -1;
    }
}
