package com.dortavex.app;

import com.sm.example.paint.ApplicationMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This is BigPictureCanvas, that shows one painting on the whole screen
 */
public class BigPictureCanvas extends Canvas {

    /**
     * device screen height
     */
    private int HH;
    /**
     * device screen width
     */
    private int WW;
    private Image picture;
    private ApplicationMidlet mmd;

    /**
     * Constructor take two parameter
     *
     * @param md ApplicationMidlet(contain main entry of midlet)
     * @param painting the painting, scaled here to the screen
     */
    public BigPictureCanvas(ApplicationMidlet md, Image painting) {

        // Full-screen mode is set before the size is read, so WW and HH are the whole screen and
        // not the area left beside a command bar.
        setFullScreenMode(true);
        mmd = md;
        HH = getHeight();
        WW = getWidth();
        // The painting is scaled once, stretched to the screen without keeping its aspect ratio.
        picture = CommanFunctions.scale(painting, WW, HH);
    }

    /**
     * Draws the painting and the back button
     *
     * @param g Graphics
     */
    public void paint(Graphics g) {
        g.drawImage(picture, 0, 0, Graphics.LEFT | Graphics.TOP);
        // Anchored by its bottom-right corner at (WW, HH), so the button sits in the screen's
        // bottom-right corner whatever its size.
        g.drawImage(GridViewScreen.backButton, WW, HH, Graphics.RIGHT | Graphics.BOTTOM);
    }

    /**
     * Back to the grid on a touch on the back button
     *
     * @param x
     * @param y
     */
    protected void pointerPressed(int x, int y) {
        // Strict comparisons: a touch counts only inside the button, and its leftmost column and
        // top row are left out.
        if (x > WW - GridViewScreen.backButton.getWidth() && y > HH - GridViewScreen.backButton.getHeight()) {
            // Goes through the same path as the right soft key.
            keyPressed(-7);
        }
    }

    /**
     * Back to the grid on the right soft key
     *
     * @param key
     */
    protected void keyPressed(int key) {
        if (key == -7) {
            // The grid is reused, so its selection is still there.
            mmd.showPaintingIcons();
        }
    }
}
