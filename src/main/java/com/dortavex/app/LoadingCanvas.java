package com.dortavex.app;

import com.sm.example.paint.ApplicationMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This is LoadingCanvas, that shows the splash screen of Application
 *
 *
 */
public class LoadingCanvas extends Canvas {

    /**
     * device screen height
     */
    private int HH;
    /**
     * device screen width
     */
    private int WW;
    private Timer t;
    private Image spalsh;
    private Image smBanner;
    private ApplicationMidlet mmd;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * number of time paint is call till then
     */
    private int count = 0;
    public boolean waitForKey = false;
    /**
     * counter limit to draw slpash screen
     */
    private int limit = 5;
    private int nameX;
    private int nameY;
    private int nameAnchor;

    /**
     * Constructor take two parameter used to reach the midlet and determine
     * whether the splash screen waits for a key press
     *
     * @param md ApplicationMidlet(contain main entry of midlet)
     * @param waitForKey boolean value determine splash should wait for a key or touch
     */
    public LoadingCanvas(ApplicationMidlet md, boolean waitForKey) {

        setFullScreenMode(true);
        this.waitForKey = waitForKey;
        mmd = md;
        HH = getHeight();
        WW = getWidth();
        nameX = WW / 2;
        nameY = 20;
        nameAnchor = Graphics.HCENTER | Graphics.TOP;

        try {
            spalsh = Image.createImage("/res/splash/spalsh.png");
            smBanner = Image.createImage("/res/splash/main.png");
            // The splash image is scaled to fill the screen unless the screen is 240 by 320.
            if (HH != 320 || WW != 240) {
                System.out.println("scale image");
                spalsh = CommanFunctions.scale(spalsh, WW, HH);
            }
        } catch (Exception e) {
        }
        /**
         * start Timer for animation
         */
        startTimer();
    }

    public void setNameXYCord(int x, int y) {
        nameX = x;
        nameY = y;
    }

    public void setNameAnchor(int anchr) {
        nameAnchor = anchr;

    }

    /**
     * start Timer
     */
    private void startTimer() {
        if (t == null) {
            t = new Timer();
            // Repaints once a second from now on, so each paint adds 1 to count.
            t.schedule(new LoadingAnimation(this), 0, 1000);
        }
    }

    /**
     * cancel timer
     */
    private void endTimer() {
        System.out.println("call logo");
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    /**
     * Draws the banner, then the splash image and the key prompt
     *
     * @param g Graphics
     */
    public void paint(Graphics g) {
        g.setFont(font);
        // The banner shows for the first two paints and the splash from the third on; the prompt
        // shows only after more than limit paints, about 5 seconds.
        count++;
        g.setColor(0X0);
        g.fillRect(0, 0, WW, HH);

        if (spalsh != null && count > 2) {
            g.drawImage(spalsh, WW / 2, 0, Graphics.HCENTER | Graphics.TOP);
        }
        if (count <= 2 && smBanner != null) {
            g.drawImage(smBanner, WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

        if (waitForKey && count > limit) {
            if (WW > 128) {
                g.setColor(0);
                g.fillRect(0, HH - (font.getHeight() + 20), WW, font.getHeight() + 20);
                g.setColor(0xFFFFFF);
                g.drawString("Press Any Key/Touch Screen", WW / 2, HH - (font.getHeight() + 10), Graphics.HCENTER | Graphics.TOP);
            } else {
                g.setColor(0);
                g.fillRect(0, HH - (font.getHeight() + 5), WW, font.getHeight() + 5);
                g.setColor(0xFFFFFF);
                g.drawString("Press Any Key", WW / 2, HH - (font.getHeight() + 8), Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    /**
     * Call Main Menu Canvas
     *
     * @param x
     * @param y
     */
  protected void pointerPressed(int x, int y) {
        // Input is ignored until count passes limit, and also when waitForKey is false.
        if (count > limit) {
            MainCanvas.isTouchEnable = true;
            if (waitForKey) {
                endTimer();
                mmd.callMainCanvas();
            }
        }
    }

    /**
     * Call Main Menu Canvas on any key pressed
     *
     * @param key
     */
    protected void keyPressed(int key) {
        if (count > limit) {
            if (waitForKey) {
                endTimer();
                mmd.callMainCanvas();
            }
        }
    }

    /**
     * method called by LoadingAnimation timer class to repaint canvas
     */
    public void myPaint() {
        repaint();
    }
}
