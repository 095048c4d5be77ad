/*
 * Full-screen menu canvas for a paint application. It draws a vertical list of image buttons and,
 * from that list, help, disclaimer and about pages, with ad banners drawn around them. The
 * `screen` field chooses what `paint` draws. `keyPressed` moves the selection and changes
 * `screen`, and touch handlers feed the same key codes back into it. Opening a page first switches
 * to the full-screen-ad state and parks the target in `skipActionCode`; `advertisementsCallBack`
 * then moves to that target. Exiting runs through a rate-prompt counter kept in `Configuration`.
 */
package com.dortavex.app;

import com.dortavex.rateapp.RateApp;
import com.sm.example.paint.ApplicationMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements
        AdvertisementsListner, CommandListener

{
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Public and static, so other code can set it; `paint` reads it to decide whether the
     * on-screen back button is drawn.
     */
    public static boolean isTouchEnable = false;

    /**
     * The length of this array drives layout, touch hit-testing and up/down navigation; the
     * constructor may replace it with a four-entry array.
     */
    private Image[] menuBacks = new Image[5];

    private Image selected;
    private Image unselected;

    private Image background;

    private Image pPolicy;
    private Image pPolicy_sel;
    /**
     * Full-screen overlay built once in the constructor and drawn over every screen.
     */
    public static Image background_transparent;

    public static Image backButton;

    /**
     * Top y of the first menu button, set in the constructor so that the button list is centred
     * between the ad banners when it fits.
     */
    private int menyYcord = 0;

    private int screenW;
    private int screenH;
    private int menuSpace = 5;
    Advertisements advertisements;
    private int topAddHeight;
    private int bottomAddHeight;
    private ScrollableTextFieldExt fieldExt;
    private boolean iPPolicySel = false;
    /**
     * Index into `menuBacks` of the highlighted button; up/down keys keep it within 0 to
     * `menuBacks.length - 1`.
     */
    private int selectedIndex = 0;
    // screen
    private final int PLAYSCREEN = 0;
    private final int MENUSCREEN = 1;
    private final int HELPSCREEN = 2;
    private final int DISCSCREEN = 3;
    private final int SCORESCREEN = 4;
    private final int ABOUTSCREEN = 5;
    private final int FULLADDSCREEN = 7;
    /**
     * Screen to switch to once the full-screen ad ends; it is -1 when nothing is pending.
     */
    private int skipActionCode = -1;
    private final int EXIT = 6;

    private int screen = MENUSCREEN;
    /**
     * Parallel five-entry score table: `iFN` holds names, `iSN` second strings and `iScore`
     * scores; `resetData` fills it with placeholders.
     */
    public String[] iFN = new String[5];
    public String[] iSN = new String[5];
    public long[] iScore = new long[5];

    /**
     * Width of the scaled highlight image; it stays 0 if resource loading fails before it is set.
     */
    private int buttonWidth = 0;

    /**
     * Top of the privacy-policy image as last drawn by `drawAboutScreen`; `pointerPressed`
     * hit-tests against it, so it is only meaningful after the about screen has been painted.
     */
    private int ppYcord = 0;
    private Command backCommand;
    // touch
    private int touchYcord = 0;
    private int touchCounter = 0;

    public MainCanvas()
    {
        setFullScreenMode(true);

        screenW = getWidth();

        screenH = getHeight();
        // Registers this canvas both as the ad listener and as the target for repaints.
        advertisements = Advertisements.getInstanse(ApplicationMidlet.midlet,
                screenW, screenH, this, this, ApplicationMidlet.isRFWP);
        fieldExt = new ScrollableTextFieldExt();
        advertisements.setAddSelectedColor(0xFFFFFF);

        backCommand = new Command("BACK", Command.BACK, 1);
        addCommand(backCommand);
        setCommandListener(this);
        // Button heights are 10% of the screen height for the bar images and 9% for the labels, so
        // each label fits inside its bar.
        int _10PerH = CommanFunctions.getPercentage(screenH, 10);
        int _9PerH = CommanFunctions.getPercentage(screenH, 9);

        // try to load resources
        try
        {
            if (ApplicationMidlet.isNokiaAsha501())
            {
                // On this device the list has four entries and no Exit image, so `selectedIndex`
                // never reaches 4 and `exit` is reached only through the back command.
                menuBacks = new Image[4];
            }
            // All images share one empty catch, so the first image that fails to load stops the
            // rest; later fields stay null and the menu labels stay unscaled.
            menuBacks[0] = Image.createImage("/res/menu/play.png");
            menuBacks[1] = Image.createImage("/res/menu/Help.png");
            menuBacks[2] = Image.createImage("/res/menu/Disclamer.png");
            menuBacks[3] = Image.createImage("/res/menu/About.png");
            if (!ApplicationMidlet.isNokiaAsha501())
            {
                menuBacks[4] = Image.createImage("/res/menu/Exit.png");
            }

            selected = Image.createImage("/res/menu/slct.png");
            background = Image.createImage("/res/splash/spalsh.png");

            // The highlight and plain bars are scaled to 80% of the screen width; the labels are
            // scaled to 65% in the loop below so they sit inside the bars.
            selected = CommanFunctions.scale(selected, CommanFunctions.getPercentage(screenW, 80), _10PerH);

            unselected = Image.createImage("/res/menu/unslct.png");

            backButton = Image.createImage("/res/menu/back.png");

            unselected = CommanFunctions.scale(unselected, CommanFunctions.getPercentage(screenW, 80), _10PerH);
            background_transparent = getTransparentImg();

            buttonWidth = selected.getWidth();

            pPolicy = Image.createImage("/res/menu/privacyPolicy.png");
            pPolicy_sel = Image.createImage("/res/menu/privacyPolicy_sel.png");

            for (int i = 0; i < menuBacks.length; i++)
            {
                menuBacks[i] = CommanFunctions.scale(menuBacks[i], CommanFunctions.getPercentage(screenW, 65), _9PerH);
            }
        } catch (Exception e)
        {
        }
        // try to calculate location variables

        topAddHeight = advertisements.getTopAddHeight();
        bottomAddHeight = advertisements.getBottomAddHeight();
        menuSpace = CommanFunctions.getPercentage(screenH, 2);
        // Vertical space left between the top and bottom ad banners; the text box and the menu are
        // both placed inside it.
        int gameArea = screenH - (topAddHeight + bottomAddHeight);
        fieldExt.setWidthHeight(CommanFunctions.getPercentage(screenW, 96), gameArea - 10);
        // The text box starts 2% in from the left and 6 px below the top banner, and it is 10 px
        // shorter than the free area.
        fieldExt.setXYCordinate(CommanFunctions.getPercentage(screenW, 2), topAddHeight + 6);
        // Example: if the bar height is 32, `menuSpace` is 6 and there are 5 buttons, `menuArea`
        // is 190; with a `gameArea` of 260 the first button sits 35 px below the top banner.
        int menuArea = (_10PerH + menuSpace) * (menuBacks.length);
        if (gameArea > menuArea)
        {
            menyYcord = (gameArea - menuArea) / 2;
            menyYcord = topAddHeight + menyYcord;
        } else
        {
            // When the buttons do not fit, the list is pinned directly under the top banner and
            // runs past the bottom.
            menyYcord = topAddHeight;
        }
        resetData();
    }

    void resetData()
    {
        for (int i = 0; i < iFN.length; i++)
        {
            iFN[i] = "***";
            iSN[i] = "***";
            iScore[i] = 0;
        }
    }

    protected void paint(Graphics g)
    {
        // Listener and top-banner visibility are reasserted on every paint; `activeCanvas` is set
        // to 1 here so that `commandAction` only reacts while this canvas is the one painting.
        advertisements.setAdvertisementsListner(this);
        advertisements.setTopAddvisible(true);
        ApplicationMidlet.activeCanvas = 1;
        g.setColor(0xFFF6);
        g.fillRect(0, 0, getWidth(), getHeight());

        if (background_transparent != null)
        {
            g.drawImage(background_transparent, screenW / 2, screenH / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
        }

        if (screen == MENUSCREEN)
        {
            g.drawImage(background, screenW / 2, 0,
                    Graphics.HCENTER | Graphics.TOP);

            if (background_transparent != null)
            {
                // On the menu the overlay is drawn a second time, after the splash image, so that
                // it lies above the splash.
                g.drawImage(background_transparent, screenW / 2, screenH / 2,
                        Graphics.HCENTER | Graphics.VCENTER);
            }
            drawMenuScreen(g);

        } else if (screen == HELPSCREEN)
        {
            drawHelpScreen(g);
            // `fieldExt.paint` leaves the clip narrowed to its box, so the clip is reset here for
            // the ads and back button drawn later.
            g.setClip(0, 0, screenW, screenH);
        } else if (screen == DISCSCREEN)
        {
            drawDiscScreen(g);
            g.setClip(0, 0, screenW, screenH);
        } else if (screen == SCORESCREEN)
        {
            drawScoreScreen(g);
        } else if (screen == ABOUTSCREEN)
        {
            drawAboutScreen(g);

            g.setClip(0, 0, screenW, screenH);
        } else if (screen == FULLADDSCREEN)
        {
            advertisements.setShowFullScreenAdd(true);
            boolean drawn = advertisements.drawFullScreenAdd(g);
            if (!drawn)
            {
                // When no full-screen ad can be shown, the callback is invoked directly, so the
                // pending page replaces the ad state on the repaint it requests.
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        }

        if (screen != FULLADDSCREEN)
        {
            advertisements.setShowFullScreenAdd(false);
            // Banner ads are drawn over every screen except the full-screen ad.
            advertisements.drawAdds(g, 0, 0);
        }
        // The back button is drawn only in touch mode, off the menu and ad screens, and not on the
        // Asha device.
        if (screen != MENUSCREEN && screen != FULLADDSCREEN
                && isTouchEnable
                && !ApplicationMidlet.isNokiaAsha501())
        {
            g.drawImage(backButton, screenW, screenH, Graphics.RIGHT
                    | Graphics.BOTTOM);

        }
    }

    /**
     * Each row draws the highlight or plain bar and then its label on top, both centred. Rows step
     * down by the bar height plus `menuSpace`, the same stepping `getSelectedMenuItem` uses, so
     * touches match what is drawn.
     */
    private void drawMenuScreen(Graphics g)
    {

        int yCord = menyYcord;
        for (int i = 0; i < menuBacks.length; i++)
        {
            if (i == selectedIndex)
            {
                g.drawImage(selected, screenW / 2, yCord,
                        Graphics.HCENTER | Graphics.TOP);
            } else
            {
                g.drawImage(unselected, screenW / 2, yCord,
                        Graphics.HCENTER | Graphics.TOP);
            }
            g.drawImage(menuBacks[i], screenW / 2, yCord,
                    Graphics.HCENTER | Graphics.TOP);
            yCord += selected.getHeight() + menuSpace;
        }
    }

    /**
     * Draws a header row and then the five table entries, with names left-aligned and scores
     * right-aligned 5 px from the right edge.
     */
    private void drawScoreScreen(Graphics g)
    {

        // draw head
        int x = 5;
        int y = topAddHeight + 10;
        g.setFont(font);
        g.setColor(0xffffff);
        g.drawString("Name", x, y, 0);
        g.drawString("Score", screenW - 5, y, Graphics.TOP | Graphics.RIGHT);

        // update y for next line
        y += font.getHeight() + 10;
        // draw
        for (int i = 0; i < 5; i++)
        {
            String temp1 = "";
            String temp2 = "";
            // Names of 15 or more characters are cut to their first 12 characters followed by
            // "...".
            if (iFN[i].length() >= 15)
            {
                temp1 = iFN[i].substring(0, 12).concat("...");
            } else
            {
                temp1 = iFN[i];
            }
            if (iSN[i].length() >= 15)
            {
                temp2 = iFN[i].substring(0, 12).concat("...");
            } else
            {
                temp2 = iSN[i];
            }
            g.drawString(temp1, x, y, 0);
            g.drawString("" + iScore[i], screenW - 5, y, Graphics.TOP
                    | Graphics.RIGHT);
            y = y + font.getHeight() + menuSpace;
        }

    }

    private void drawAboutScreen(Graphics g)
    {

        g.setColor(0xFFFFFF);
        if (pPolicy != null)
        {
            // Four text lines are spaced one font height plus 5 px apart. The block is shifted up
            // by the image height so that text and image together sit around the centre; for
            // example, a font height of 12 and an image height of 20 give `screenH / 2 - 44`.
            int abtYcord = screenH / 2 - (font.getHeight() * 2 + pPolicy.getHeight());
            g.drawString(ConfigValue.AppNAme, screenW / 2, abtYcord, Graphics.HCENTER
                    | Graphics.TOP);
            g.drawString(ConfigValue.AppVer, screenW / 2, abtYcord + font.getHeight() + 5,
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString("Developed By", screenW / 2, abtYcord + 2 * (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);

            g.drawString(ConfigValue.VenderName, screenW / 2, abtYcord + 3 * (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);

            // Saved so that `pointerPressed` can hit-test the image that is drawn just below.
            ppYcord = abtYcord + 4 * ((font.getHeight() + 5));
            //for Privecy polic image

            if (iPPolicySel)
            {

                g.drawImage(pPolicy_sel, screenW / 2, abtYcord + 4 * ((font.getHeight() + 5)), Graphics.HCENTER | Graphics.TOP);
            } else
            {
                g.drawImage(pPolicy, screenW / 2, abtYcord + 4 * ((font.getHeight() + 5)), Graphics.HCENTER | Graphics.TOP);
            }


        } else
        {
            int abtYcord = screenH / 2 - font.getHeight() * 2;
            g.drawString(ConfigValue.AppNAme, screenW / 2, abtYcord, Graphics.HCENTER
                    | Graphics.TOP);
            g.drawString(ConfigValue.AppVer, screenW / 2, abtYcord + font.getHeight() + 5,
                    Graphics.HCENTER | Graphics.TOP);
            g.drawString("Developed By", screenW / 2, abtYcord + 2 * (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
            g.drawString(ConfigValue.VenderName, screenW / 2, abtYcord + 3 * (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);

        }
    }

    private void drawDiscScreen(Graphics g)
    {


        fieldExt.paint(g);
    }

    private void drawHelpScreen(Graphics g)
    {
        fieldExt.paint(g);
    }

    /**
     * Builds an ARGB image with one int per screen pixel, all with the same semi-transparent
     * value; a 240x320 screen needs 76,800 ints.
     */
    private Image getTransparentImg()
    {
        // Initializing of imgRectPixels array. All values are set to semi-transparent.
        int[] tmpArray = new int[screenW * screenH];
        int i = tmpArray.length;
        while (i-- != 0)
        {
            tmpArray[i] = 0x550000FF;
        }
        // Create semi-transparent image
        return Image.createRGBImage(tmpArray, screenW, screenH, true);
    }

    private void shareOnFb()
    {
        ApplicationMidlet.midlet.iOpenUrl("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fstore.ovi.com%2Fcontent%2F384504%3FclickSource%3Dpublisher+channel&channel&pos=12&t=Title");
    }

    protected void keyPressed(int keyCode)
    {
        switch (keyCode)
        {
            // Code -7 returns to the menu from any other screen.
            case -7:
                if (screen != MENUSCREEN)
                {
                    screen = MENUSCREEN;
                }
                break;
            case -5:
                // On the menu, activation only acts when no ad is selected; otherwise the ad code
                // handles the key through `advertisements.keyPressed` at the end.
                if (screen == MENUSCREEN
                        && advertisements.getSelectedAdd() == -1)
                {
                    if (selectedIndex == 0)
                    {
                        ApplicationMidlet.midlet.showPaintingIcons();

                    } else if (selectedIndex == 1)
                    {
                        // Help, disclaimer and about do not open directly: the target is parked in
                        // `skipActionCode` and the full-screen ad is shown first.
                        fieldExt.setText(Constants.helpText);
                        skipActionCode = HELPSCREEN;
                        screen = FULLADDSCREEN;

                    } else if (selectedIndex == 2)
                    {
                        fieldExt.setText(Constants.disclaimer);
                        skipActionCode = DISCSCREEN;
                        screen = FULLADDSCREEN;

                    } else if (selectedIndex == 3)
                    {
                        iPPolicySel = false;
                        skipActionCode = ABOUTSCREEN;
                        screen = FULLADDSCREEN;

                    } else if (selectedIndex == 4)
                    {
                        exit();
                    }

                } else if (screen == ABOUTSCREEN)
                {
                    if (iPPolicySel)
                    {
                        ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
                    }
                }
                break;

            // Code -2 moves the menu selection down. At the last item it only calls
            // `selectAdds(false, true)`. On the about screen each press toggles the policy
            // highlight.
            case -2:

                if (screen == MENUSCREEN)
                {

                    if (selectedIndex < menuBacks.length - 1)
                    {
                        selectedIndex++;
                        advertisements.selectAdds(false, false);
                    } else
                    {
                        advertisements.selectAdds(false, true);
                    }
                } else if (screen == HELPSCREEN
                        || screen == DISCSCREEN)
                {
                    // help scroll down
                    fieldExt.scrollDown();
                    advertisements.selectAdds(false, true);
                } else if (screen == SCORESCREEN)
                {
                    advertisements.selectAdds(false, true);

                } else if (screen == ABOUTSCREEN)
                {

                    if (iPPolicySel)
                    {
                        iPPolicySel = false;
                        advertisements.selectAdds(false, true);
                    } else
                    {
                        iPPolicySel = true;
                        advertisements.selectAdds(false, false);

                    }
                }

                break;
            // Code -1 mirrors -2: it moves the selection up, and at the first item it calls
            // `selectAdds(true, false)` instead.
            case -1:
                if (screen == MENUSCREEN)
                {

                    if (selectedIndex > 0)
                    {
                        selectedIndex--;
                        advertisements.selectAdds(false, false);
                    } else
                    {
                        advertisements.selectAdds(true, false);
                    }
                } else if (screen == HELPSCREEN
                        || screen == DISCSCREEN)
                {
                    fieldExt.scrollUp();
                    advertisements.selectAdds(true, false);

                } else if (screen == SCORESCREEN)
                {
                    advertisements.selectAdds(true, false);
                } else if (screen == ABOUTSCREEN)
                {

                    if (iPPolicySel)
                    {
                        iPPolicySel = false;
                        advertisements.selectAdds(true, false);
                    } else
                    {
                        iPPolicySel = true;
                        advertisements.selectAdds(false, false);
                    }
                }
                break;

        }
        // Every key, handled above or not, is also passed to the ad code, followed by a repaint.
        advertisements.keyPressed(keyCode);
        repaint();
    }

    // Call For Rate App
    private void callRateApp()
    {
        RateApp rateMyApp = new RateApp(ApplicationMidlet.midlet, ConfigValue.AppNAme);
        rateMyApp.showAlert();
    }

    // call for Rate App or Exit
    private void exit()
    {

        String value = Configuration.Get("Rated");
        if (value.equalsIgnoreCase("Yes"))
        {
            ApplicationMidlet.midlet.midpStop();
        } else
        {
            String RatedTime = Configuration.Get("RatedTime");
            if (RatedTime.length() == 0)
            {
                // Call RateApp Applistion Incriment retry
                Configuration.Set("RatedTime", "1");

                callRateApp();

            } else
            {
                try
                {
                    // If the stored counter is not numeric, `parseInt` throws, the empty catch
                    // swallows it, and the method returns without stopping or prompting.
                    int rt = Integer.parseInt(RatedTime);
                    if (rt % 3 == 0)
                    {

                        // Call RateApp Applistion Incriment retry
                        rt++;
                        Configuration.Set("RatedTime", "" + rt);

                        callRateApp();
                    } else
                    {

                        rt++;
                        Configuration.Set("RatedTime", "" + rt);
                        ApplicationMidlet.midlet.midpStop();

                    }
                } catch (Exception e)
                {
                }

            }

        }
    }

    /**
     * The first tap on a menu button selects it; a second tap on the same button activates it
     * through `keyPressed(-5)`. On every other screen, a tap in the bottom-right area the size of
     * `backButton` acts as back, even when that button is not drawn.
     */
    protected void pointerPressed(int x, int y)
    {

        touchYcord = y;
        touchCounter = 0;
        if (screen == MENUSCREEN)
        {
            int tocuhIndex = getSelectedMenuItem(x, y);
            if (tocuhIndex != -1)
            {
                advertisements.selectAdds(false, false);
                if (selectedIndex == tocuhIndex)
                {
                    keyPressed(-5);
                }
                selectedIndex = tocuhIndex;
            }
            repaint();

        } else
        {
            if (x > screenW - backButton.getWidth() && y > screenH
                    - backButton.getHeight())
            {
                System.out.println(" Touch On Back Button ");
                keyPressed(-7);
                repaint();
                return;
            }
        }
        if (screen == ABOUTSCREEN)
        {
            System.out.println("click p policy" + pPolicy);
            if (pPolicy != null)
            {
                // Uses `ppYcord` from the last about-screen paint. The test is strict, so a tap on
                // the image's outer edge does not count.
                if (x > (screenW / 2 - pPolicy.getWidth() / 2) && x < (screenW / 2 + pPolicy.getWidth() / 2) && y > ppYcord && y < (ppYcord + pPolicy.getHeight()))
                {
                    System.out.println("click p policy done " + Constants.privacy_Policy);
                    ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
                }
            }
        }
        // Every tap that is not consumed by the back-button check reaches the ad code.
        advertisements.pointerPressed(x, y);
    }

    protected void pointerDragged(int x, int y)
    {
        // Only every fourth drag event produces a step, which slows scrolling. A finger above its
        // starting point sends -2, and one below it sends -1.
        touchCounter++;
        if (touchCounter % 4 == 0)
        {
            if (touchYcord > y)
            {
                keyPressed(-2);
            } else
            {
                keyPressed(-1);
            }

        }
    }

    /**
     * A touch x counts if it lies within `buttonWidth` either side of the centre, twice the drawn
     * bar width. The y bounds are strict, so edges and the gaps between buttons return -1, as does
     * any exception.
     */
    private int getSelectedMenuItem(int x, int y)
    {
        try
        {

            int yCord = menyYcord;
            for (byte i = 0; i < menuBacks.length; i++)
            {
                if (x > screenW / 2 - buttonWidth
                        && x < screenW / 2 + buttonWidth && y > yCord
                        && y < yCord + selected.getHeight())
                {

                    return i;
                }
                yCord += selected.getHeight() + menuSpace;
            }
        } catch (Exception e)
        {
        }
        return -1;
    }

    //callback
    public void advertisementsCallBack(int code)
    {
        System.out.println("Call advertisementsCallBack MainCanvas");
        screen = skipActionCode;
        skipActionCode = -1;
        repaint();


    }

    //for redraw only
    public void doRepaint()
    {
        repaint();

    }

    public void commandAction(Command command, Displayable displayable)
    {
        // Acts only while this canvas was the last to paint. Back on the menu exits; on any other
        // screen it behaves like key -7.
        if (command == backCommand && ApplicationMidlet.activeCanvas == 1)
        {

            if (screen == MENUSCREEN)
            {
                exit();
            } else
            {
                keyPressed(-7);
            }
        }
    }
}
