package com.dortavex.app;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;
import com.sm.example.paint.ApplicationMidlet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Grid screen that shows the items of the application as icons
 */
public class GridViewScreen extends Canvas implements AdsObserver {

    /**
     * Array of String thant represent different data of screen
     */
    private String items[];
    /**
     * array of Image represent image of eact Item
     */
    private Image images[];
    /**
     * icon width and height
     */
    private byte bIconWidth = 50;
    private byte bIconHeight = 50;
    /**
     * maximum horizontal number of itmes in TileView
     */
    private byte bHorizontalNumber;
    /**
     * maximum vertical number of itmes in TileView
     */
    private byte bVerticalNumber;
    /**
     * maximum number of rows for vertical scrolling
     */
    private byte bMaximumAdder;
    /**
     * number of rows scrolled out at the top
     */
    private byte bAdder;
    /**
     * total physical items in one screen (VIewPort)
     */
    private byte bNumberOfDisplayableItems;
    /**
     * total number of rows of items
     */
    private byte btotalRows;
    /**
     * Screen Title height for upper and lower title
     */
    private byte bFontHeight1;
    /**
     * instance of font that will be used foe drawing text on screen
     */
    private Font fFont1;
    /**
     * SIndex of slectedItems
     */
    private byte bItemIndex;
    /**
     * Boolean variable that tell user is slected upper Add or not
     */
    private boolean isUpperAddselected = false;
    /**
     * Boolean variable that tell user is slected lower Add or not
     */
    private boolean isBottomAddselected = false;
    /**
     * y coordinate of the first row
     */
    int startYcord = 0;
    /**
     * screen width and screen height
     */
    private int width;
    private int height;
    boolean isTopSelected;
    boolean isBottamSelected;
    public static Image topAdd, bottomAdd, messageBox, backButton;
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    private int touchYCod = 0;
    private boolean isOrientationChange = false;

    /**
     * Constructor that take three parameter
     *
     *
     * @param setIndex
     * value that represent itesm index which need to be slected
     *
     * @param arr String Array that represent menu item
     *
     * @param img Image array that represent menu image
     *
     *
     */
    public GridViewScreen(byte setIndex, String arr[], Image img[]) {

        setFullScreenMode(true);
        System.out.println("Image Len " + img.length);
        System.out.println("String Len " + arr.length);
        this.width = getWidth();
        this.height = getHeight();
        this.items = arr;
        this.images = img;
        fFont1 = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        bFontHeight1 = (byte) (fFont1.getHeight() + 1);

        setScreenArea();
        // The selection is reached by stepping right from index 0, so bAdder ends up
        // scrolled to keep setIndex visible; a setIndex outside 0..items.length-1 never matches
        // and this loop does not end.
        while (bItemIndex != setIndex) {
            rightKey();
        }

        int tenPer = CommanFunctions.getPercentage(height, 10);

        try {

            backButton = Image.createImage("/res/menu/back.png");
            topAdd = Image.createImage("/topadd.png");
            topAdd = CommanFunctions.scale(topAdd, width - 40, tenPer);
            bottomAdd = Image.createImage("/bottamad.png");
            bottomAdd = CommanFunctions.scale(bottomAdd, width - 40, tenPer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void getAdd() {
    }

    /**
     * Derives the grid layout from the font height and screen size; must run after fFont1 and
     * bFontHeight1 are set, and again whenever the size changes.
     */
    void setScreenArea() {
        /**
         * calculate fixed screen area
         */
        short sArea = (short) ((((getHeight() - ((bFontHeight1 + 6) * 2)))));

        /**
         * set Y Axis of first row
         */

        startYcord = (bFontHeight1 + 27);
        // Only this second assignment takes effect; the first row starts 30 pixels below a title
        // band of bFontHeight1 + 5.
        startYcord = (bFontHeight1 + 5) + 30;

        if(height > 600)
            startYcord += 40;

        /**
         * calculate vertical number
         */
        bVerticalNumber = (byte) (sArea / (bIconHeight + (2 + bFontHeight1 + 5)));
        System.out.println("in main screen canvas, bVerticalNumber: " + bVerticalNumber);

        /**
         * calculate horizontal number
         */
        bHorizontalNumber = (byte) ((getWidth() - 10) / (bIconWidth + 20));

        /**
         * calculate total number of rows, counting a partly filled last row
         */
        btotalRows = (byte) ((items.length % bHorizontalNumber));
        // Rounds up: 10 items in 3 columns give 1 + 3 = 4 rows.
        if (btotalRows != 0) {
            btotalRows = 1;
        }
        btotalRows += items.length / bHorizontalNumber;

        /**
         * calculate maximum adder to acheive Virtual ViewPort effect
         */
        bMaximumAdder = (byte) (btotalRows - bVerticalNumber);
        if (bMaximumAdder < 0) {
            bMaximumAdder = 0;
        }

        // An index at or past bAdder * bHorizontalNumber + this count lies below the
        // visible area and forces a scroll.
        bNumberOfDisplayableItems = (byte) (bVerticalNumber * bHorizontalNumber);
    }

    public int getSeletedIndex() {
        return bItemIndex;
    }

    public void sizeChanged(int w, int h) {
        /**
         * fix current item was selected just before size change
         */
        int setItemIndex = bItemIndex;
        this.width = w;
        this.height = h;
        setScreenArea();
        bItemIndex = 0;
        bAdder = 0;
        while (bItemIndex != setItemIndex) {
            rightKey();
        }
        repaint();
    }

    /**
     * drawall title and item of screen
     *
     * @param g Graphics object
     */
    public void paint(Graphics g) {

        setFullScreenMode(true);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        drawTop(g);
        drawBottom(g);
        drawItems(g);
        // The orientation notice is painted over the whole grid, but isOrientationChange is never
        // set true here.
        if (isOrientationChange) {
            showisOrientationChange(g);
        }
    }

    private void showisOrientationChange(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);
        g.setColor(0x00000000);

        g.drawString("screen orientation change", width / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", width / 2, 75, Graphics.HCENTER | Graphics.TOP);

        g.drawString("Please switch back to", width / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", width / 2, 115, Graphics.HCENTER | Graphics.TOP);

    }

    /**
     * Draw Upper Field
     *
     * @param g Graphics object
     */
    public void drawUpper(Graphics g) {
        /**
         * string height
         */
        int height = bFontHeight1 + 1;
        g.setFont(fFont1);
        /**
         * drawing top field
         */
        g.setColor(229, 229, 229);
        g.fillRect(0, 0, getWidth(), height);

        /**
         * drawing field drop shaddow
         */
        g.setGrayScale(201);
        g.drawLine(0, height, getWidth(), height);
        g.setGrayScale(255);
        g.drawLine(0, height + 1, getWidth(), height + 1);
    }

    /**
     * Draw Lower Field
     *
     * @param g Graphics object
     */
    public void drawLower(Graphics g) {
        g.setColor(229, 229, 229);
        g.fillRect(0, getHeight() - bFontHeight1 - 2, getWidth(), bFontHeight1 + 2);

        /**
         * draw drop shuddow
         */
        g.setGrayScale(201);
        g.drawLine(0, getHeight() - bFontHeight1 - 1, getWidth(), getHeight() - bFontHeight1 - 1);
        g.setGrayScale(255);
        g.drawLine(0, getHeight() - bFontHeight1, getWidth(), getHeight() - bFontHeight1);
        g.setGrayScale(50);
        g.setFont(fFont1);

    }

    /**
     * draw items in array format, this method automatically adjuct width and
     * height
     *
     * @param g Graphics Object
     */
    public void drawItems(Graphics g) {

        /**
         * set Y Axis of first row
         */
        int yPosition = startYcord;

        /**
         * set x axis of first row and colum
         */
        int xPosition = ((getWidth() - ((bIconWidth + 20) * bHorizontalNumber)) / 2) + 5;

        int storeX = xPosition;

        /**
         * calculate Number of rows
         */
        byte bNumberOfRowsDisplayable = (byte) (Math.min(bVerticalNumber, btotalRows));

        /**
         * colum number of items
         */
        byte bPosition = (byte) (bAdder * bHorizontalNumber);

        byte scrollWidth = 0;

        /**
         * draw Scroll bar
         */
        if (bMaximumAdder > 0) {//if we have more items left
            /**
             * width of scroll bar
             */
            scrollWidth = 4;
            /**
             * colom length
             */
            int scrollLength = (bNumberOfRowsDisplayable * (bIconHeight + (2 + bFontHeight1 + 5))) - 5;
            // The track is split into bMaximumAdder + 1 steps, one per scroll position; the
            // remainder is added to the thumb so the last position reaches the end of the track.
            int smallheight = scrollLength / (bMaximumAdder + 1);
            /**
             * left over height
             */
            int extraLength = (scrollLength % (bMaximumAdder + 1));

            g.setColor(0XFFFFFF);
            g.fillRect(getWidth() - scrollWidth - 3, yPosition + 3, scrollWidth, scrollLength);
            g.setColor(0XD2D2D2);
            g.drawRect(getWidth() - scrollWidth - 3, yPosition + 3, scrollWidth, scrollLength);
            g.setColor(0X0080C0);
            g.fillRect(getWidth() - scrollWidth - 3, yPosition + 3 + (bAdder * smallheight), scrollWidth, smallheight + extraLength);
        }

        byte bOuter;
        byte bInner;
        /**
         * draw items
         */
        for (bOuter = 0; bOuter < bVerticalNumber; bOuter++) {

            for (bInner = 0; bInner < bHorizontalNumber; bInner++) {

                // Leaves the whole method once the items run out, so a partly filled last row
                // simply ends early.
                if (bPosition >= items.length) {
                    return;
                } // end if condition


                if (bPosition == bItemIndex) {
                    /**
                     * rounded rectangle
                     */
                    g.setColor(0x000080C0);
                    // With ads enabled the highlight is hidden while either ad is selected.
                    if (!ApplicationMidlet.isAddEnable) {
                        g.drawRoundRect(xPosition - 2, yPosition - 2, bIconWidth + 4, bIconHeight + 4, 8, 8);
                        g.drawRoundRect(xPosition - 3, yPosition - 1, bIconWidth + 6, bIconHeight + 2, 10, 10);
                    } else if (!isBottamSelected && !isTopSelected) {
                        g.drawRoundRect(xPosition - 2, yPosition - 2, bIconWidth + 4, bIconHeight + 4, 8, 8);
                        g.drawRoundRect(xPosition - 3, yPosition - 1, bIconWidth + 6, bIconHeight + 2, 10, 10);
                    }



                } // end inner if

                g.setFont(fFont1);
                g.setColor(0X000000);

                g.drawImage(images[bPosition], xPosition, yPosition, Graphics.TOP | Graphics.LEFT);

                /**
                 * setX axis of string
                 */
                short sPosition = (short) (((xPosition) + ((bIconWidth - (fFont1.stringWidth(items[bPosition]))) / 2)));
                g.drawString(items[bPosition], sPosition, yPosition + bIconHeight + 2, Graphics.TOP | Graphics.LEFT);

                /**
                 * set x axis of next items if exist
                 */
                xPosition += (bIconWidth + 20);
                /**
                 * set current items
                 */
                bPosition++;
            }
            /**
             * set y axis of next items if exist
             */
            yPosition += (bIconHeight + (2 + bFontHeight1 + 5));

            /**
             * set zero to x aixs for next row
             */
            xPosition = storeX;

        }
    }

    private void drawTop(Graphics g) {
        if (topAdd != null) {
            if (isTopSelected) {
                g.setColor(Constants.selectedAdsColorCode);
                g.fillRect(0, 0, width, topAdd.getHeight() + 5);
            }

            g.drawImage(topAdd, width / 2, 1, Graphics.HCENTER | Graphics.TOP);
        }
    }

    private void drawBottom(Graphics g) {
        if (bottomAdd != null) {
            if (isBottamSelected) {
                g.setColor(Constants.selectedAdsColorCode);
                g.fillRect(0, height - (bottomAdd.getHeight() + 2), width, bottomAdd.getHeight() + 4);
            }
            g.drawImage(bottomAdd, width / 2, height, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    /**
     * Key Handaler Start Handal Event of selection of Item
     *
     * @param key Key Code
     */
    public void keyPressed(int key) {
        // These are common soft key and direction key codes: -1 up, -2 down, -3 left, -4 right, -5
        // select, -6 left soft key, -7 right soft key.
        switch (key) {

            case -7: {
                // right soft key
                ApplicationMidlet.midlet.callMainCanvas();
            }
            break;
            case -6:
            case -5: {
                // left soft key and select key
                fireKey(bItemIndex);
            }
            break;
            case -4: {

                rightKey();

            }
            break;
            case -3: {

                leftKey();

            }
            break;
            case -2: {

                downKey();

            }
            break;
            case -1: {
                upKey();
            }
            break;
            default:
                break;
        }
        repaint();
    }

    /**
     * help handal down key
     */
    void downKey() {
        /**
         * if moving down would pass the last row
         */
        if ((bItemIndex + bHorizontalNumber) >= (btotalRows * bHorizontalNumber)) {
            if (isBottomAddselected) {
                // Wraps to the same column in the first row and scrolls back to the top.
                bItemIndex = (byte) (((bItemIndex) + bHorizontalNumber) % (btotalRows * bHorizontalNumber));
                bAdder = 0;
                isBottomAddselected = false;
            } else {
                bItemIndex = (byte) (((bItemIndex) + bHorizontalNumber) % (btotalRows * bHorizontalNumber));
                bAdder = 0;
                // Passing the bottom edge marks the top ad as selected.
                isTopSelected = true;
                isBottamSelected = false;
            }
        } else {
            if (!isUpperAddselected) {
                bItemIndex = (byte) (bHorizontalNumber + (bItemIndex));
                if (bItemIndex >= ((bAdder * bHorizontalNumber) + bNumberOfDisplayableItems)) {
                    bAdder++;
                }

                if (bItemIndex > items.length - 1) {
                    // Moving into an empty cell of the last row selects the last item.
                    bItemIndex = (byte) (items.length - 1);
                }
            }
            if (isUpperAddselected) {
                isUpperAddselected = false;


            }


            isBottamSelected = false;
            isTopSelected = false;
        }
    }

    /**
     * help handal up key
     */
    void upKey() {
        /**
         * if current item is in the first row
         */

        if ((bItemIndex - bHorizontalNumber) < 0) {
            if (isUpperAddselected) {
                // Wraps to the same column in the last row; if that cell is empty the last item is
                // taken.
                bItemIndex = (byte) (btotalRows * bHorizontalNumber + (bItemIndex - bHorizontalNumber));

                if (bItemIndex > items.length - 1) {
                    bItemIndex = (byte) (items.length - 1);
                }

                // Scrolls as far down as possible so the last row is visible, never below 0.
                bAdder = (byte) (btotalRows - bVerticalNumber);
                if (bAdder < 0) {
                    bAdder = 0;
                }
                isUpperAddselected = false;

            } else {

                bItemIndex = (byte) (btotalRows * bHorizontalNumber + (bItemIndex - bHorizontalNumber));

                if (bItemIndex > items.length - 1) {
                    bItemIndex = (byte) (items.length - 1);
                }

                bAdder = (byte) (btotalRows - bVerticalNumber);
                if (bAdder < 0) {
                    bAdder = 0;
                }
                // Passing the top edge marks the bottom ad as selected.
                isBottamSelected = true;
                isTopSelected = false;

            }
        } else {

            if (!isBottomAddselected) {
                bItemIndex -= bHorizontalNumber;
                if (bItemIndex < ((bAdder * bHorizontalNumber))) {
                    bAdder--;
                }
            }
            if (isBottomAddselected) {
                isBottomAddselected = false;
            }

            isBottamSelected = false;
            isTopSelected = false;
        }
    }

    /**
     * help handaol right key
     */
    void rightKey() {
        // Wraps from the last item to the first and scrolls back to the top.
        if (bItemIndex == (items.length - 1)) {
            bItemIndex = 0;
            bAdder = 0;
        } else {
            bItemIndex++;

            if (bItemIndex >= ((bAdder * bHorizontalNumber) + bNumberOfDisplayableItems)) {
                bAdder++;
            }
        }
    }

    /**
     * help handal left key
     */
    void leftKey() {

        if (bItemIndex == 0) {
            // Wraps from the first item to the last and scrolls to the bottom.
            bItemIndex = (byte) (items.length - 1);
            bAdder = (byte) (btotalRows - bVerticalNumber);
            if (bAdder < 0) {
                bAdder = 0;
            }
        } else {
            bItemIndex--;

            if (bItemIndex < (bAdder * bHorizontalNumber)) {
                bAdder--;
            }
        }

    }

    /**
     * Fire key of application according Selected Index
     */
    void fireKey(int selectedIndex) {
        ApplicationMidlet.midlet.callBigPictureCanvas(selectedIndex);
    }

    protected void pointerPressed(int x, int y) {
        touchYCod = y;

        if (topAdd != null) {
            // The hit box is the centred ad image, from y 1 to its height.
            if (y > 1 && y < topAdd.getHeight() && x > width / 2 - topAdd.getWidth() / 2 && x < width / 2 + topAdd.getWidth() / 2) {

                ApplicationMidlet.midlet.iOpenUrl(topAddURL);
            }

        }

        if (bottomAdd != null) {
            // Touches that land on the back button in the bottom right corner do not open the
            // bottom ad; backButton must have loaded or this throws.
            if (y > height - bottomAdd.getHeight() && y < height && x > width / 2 - bottomAdd.getWidth() / 2 && x < width / 2 + bottomAdd.getWidth() / 2 && x < width - backButton.getWidth()) {

                ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
            }
        }

        // A touch on an item both selects it and opens it at once.
        int selectedIndex = getIndexTouch(x, y);
        if (selectedIndex != -1) {
            bItemIndex = (byte) selectedIndex;
            repaint();
            fireKey(selectedIndex);
        }
        System.out.println("x " + x + "  y  " + y + " selectedIndex " + selectedIndex);

        if (x > width - backButton.getWidth() && y > height - backButton.getHeight()) {
            System.out.println(" Touch On Back Button ");
            // same as the right soft key
            keyPressed(-7);
        }

    }
    int touchIncCounter = 0;

    protected void pointerDragged(int x, int y) {

        // Only every third drag event moves the selection, which slows scrolling; a finger moving
        // up scrolls down.
        if (touchYCod > y) {//downwards
            if (touchIncCounter % 3 == 0) {
                keyPressed(-2);
            }
        } else {
            if (touchIncCounter % 3 == 0) {
                keyPressed(-1);
            }
        }
        touchIncCounter++;
    }

    protected void pointerReleased(int startX, int startY ){
        // Resetting here makes the first drag of the next gesture move the selection at once.
        touchIncCounter = 0;
    }
    /**
     * Finds the item under a touch point
     *
     * @param xCord
     * @param yCord
     *
     * @return index of the touched item, or -1 if none
     */
    private int getIndexTouch(int xCord, int yCord) {


        /**
         * set Y Axis of first row
         */
        int yPosition = startYcord;

        /**
         * set x axis of first row and colum
         */
        int xPosition = ((getWidth() - ((bIconWidth + 20) * bHorizontalNumber)) / 2) + 5;

        int storeX = xPosition;

        /**
         * colum number of items
         */
        byte bPosition = (byte) (bAdder * bHorizontalNumber);

        byte bOuter;
        byte bInner;
        /**
         * check items
         */
        for (bOuter = 0; bOuter < bVerticalNumber; bOuter++) {

            for (bInner = 0; bInner < bHorizontalNumber; bInner++) {

                if (bPosition >= items.length) {
                    return -1;
                } // end if condition

                if (xCord >= xPosition && xCord <= xPosition + bIconWidth) {
                    System.out.println("within range of x");
                    if (yCord >= yPosition && yCord <= yPosition + bIconHeight) {
                        System.out.println("within range of y");
                        return bPosition;
                    }
                }

                /**
                 * set x axis of next items if exist
                 */
                xPosition += (bIconWidth + 20);
                /**
                 * set current items
                 */
                bPosition++;
            }
            /**
             * set y axis of next items if exist
             */
            yPosition += (bIconHeight + (2 + bFontHeight1 + 5));


            /**
             * set zero to x aixs for next row
             */
            xPosition = storeX;

        }

        return -1;

    }
    private int count = 1;

    /**
     * Ads arrive in turns: odd calls fill the bottom ad and even calls the top ad. The vector
     * holds the image at 0 and its URL at 1, and any failure is ignored.
     */
    public void adsReceived(Vector v, GetAds ads) {
        try {
            System.out.println("adsReceived " + v);
            if (v != null) {
                if (count % 2 == 0) {
                    topAdd = (Image) v.elementAt(0);
                    topAddURL = (String) v.elementAt(1);
                    System.out.println("topAddURL recive " + topAddURL);
                } else {

                    bottomAdd = (Image) v.elementAt(0);
                    bottomAddURL = (String) v.elementAt(1);
                    System.out.println("bottomAddURL recive " + bottomAddURL);
                }
            }
            // Counts null results too, so a failed delivery moves the next ad to the other slot.
            count++;
        } catch (Exception ex) {

        }
    }

    public void adsReceivedError(int i) {
    }
}
