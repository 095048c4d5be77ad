/*
 * Tests the main menu through Phone, reading MainCanvas's private screen and selectedIndex fields
 * by reflection. Ad focus comes from the shared Advertisements instance: -1 none, 0 top, 1 bottom.
 * The constants below are the screen values the tests expect for the menu and for the pages opened
 * from items 1, 2 and 3. Each test starts a fresh MIDlet at the menu.
 */
package com.dortavex.app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import smapps.Advertisements;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainCanvasTest {

    private static final int MENU = 1;
    private static final int HELP = 2;
    private static final int DISCLAIMER = 3;
    private static final int ABOUT = 5;
    private MainCanvas menu;
    private Advertisements ads;

    @Before
    public void openMenu() {
        menu = Phone.startAtMenu();
        ads = menu.advertisements;
    }

    private int screen() {
        return Phone.get(menu, "screen");
    }

    private int selected() {
        return Phone.get(menu, "selectedIndex");
    }

    /**
     * Moves only down, so item must not lie above the current selection. The screen changes after
     * the key is handled, hence the waitFor.
     */
    private void open(int item, int screen) {
        while (selected() < item) {
            Phone.key(-2);
        }
        Phone.key(-5);
        Phone.waitFor(() -> screen() == screen);
    }

    @Test
    public void keysMoveThroughTheMenuAndHandFocusToTheAdBarsAtBothEnds() {
        // Up from the first item hands focus to the top ad. Select there keeps the menu, since the
        // stub ad acts on no key.
        Phone.key(-1);
        assertEquals(0, ads.getSelectedAdd());
        Phone.key(-5);
        assertEquals(MENU, screen());

        for (int i = 1; i <= 4; i++) {
            Phone.key(-2);
            assertEquals(i, selected());
            assertEquals(-1, ads.getSelectedAdd());
        }
        // A fifth down keeps item 4 and focuses the bottom ad, where select must not exit.
        Phone.key(-2);
        assertEquals(4, selected());
        assertEquals(1, ads.getSelectedAdd());
        Phone.key(-5);
        assertEquals(MENU, screen());
        assertFalse(Phone.ended());

        // Up from the bottom ad returns to the menu one item higher, item 3, which opens About.
        Phone.key(-1);
        assertEquals(3, selected());
        Phone.key(-5);
        Phone.waitFor(() -> screen() == ABOUT);
    }

    @Test
    public void aTapSelectsABarASecondTapOpensItAndADragStepsEveryFourthEvent() {
        // Bars are a bar height plus menuSpace apart, so y is the middle of the third bar, item 2.
        int barHeight = ((Image) Phone.get(menu, "selected")).getHeight();
        int step = barHeight + (Integer) Phone.get(menu, "menuSpace");
        int y = (Integer) Phone.get(menu, "menyYcord") + barHeight / 2 + 2 * step;
        // The first tap only selects; the same tap again opens the item.
        Phone.tap(menu.getWidth() / 2, y);
        assertEquals(2, selected());
        assertEquals(MENU, screen());
        Phone.tap(menu.getWidth() / 2, y);
        Phone.waitFor(() -> screen() == DISCLAIMER);
        Phone.key(-7);

        int h = menu.getHeight();
        // Eight drag events 10 pixels apart, moving up. Starting from item 2, the test expects two
        // steps, ending at item 4.
        Phone.drag(menu.getWidth() / 2, h - 2, h - 10, h - 20, h - 30, h - 40, h - 50, h - 60, h - 70, h - 80);
        assertEquals("a finger moving up steps down, twice in eight events", 4, selected());
    }

    @Test
    public void helpOpensThroughTheAdSlotAndScrollsToItsEndAndNoFurther() {
        open(1, HELP);
        ScrollableTextFieldExt text = Phone.get(menu, "fieldExt");
        // The largest scroll offset: text height minus visible height.
        int end = text.textHeight - text.innerHeight;
        assertTrue("help is longer than the screen", end > ScrollableTextFieldExt.SCROLL_STEP);

        Phone.key(-2);
        assertEquals(ScrollableTextFieldExt.SCROLL_STEP, text.currentY);
        assertTrue(text.scrollbarTop > 0);
        // Capped at 100 presses, so a scroll that never reaches the end ends the loop and fails
        // the assertion below.
        for (int i = 0; text.currentY < end && i < 100; i++) {
            Phone.key(-2);
        }
        // One more down at the end must leave the offset clamped at end.
        Phone.key(-2);
        assertEquals(end, text.currentY);
        Phone.key(-1);
        assertEquals(end - ScrollableTextFieldExt.SCROLL_STEP, text.currentY);
    }

    @Test
    public void aboutsButtonOpensThePrivacyAddressOnSelectOrTap() {
        open(3, ABOUT);
        Phone.messages.clear();
        // Down moves focus from the text to the privacy button, which select then opens.
        Phone.key(-2);
        Phone.key(-5);
        Phone.waitFor(() -> Phone.messages.stream().anyMatch(m -> m.contains(Constants.privacy_Policy)));

        Phone.messages.clear();
        Image button = Phone.get(menu, "pPolicy");
        // Taps the centre of the privacy button, whose top is the private ppYcord.
        Phone.tap(menu.getWidth() / 2, (Integer) Phone.get(menu, "ppYcord") + button.getHeight() / 2);
        Phone.waitFor(() -> Phone.messages.stream().anyMatch(m -> m.contains(Constants.privacy_Policy)));
    }

    @Test
    public void backReturnsToTheMenuOnTheRightSoftKeyTheBackImageOrTheBackCommand() {
        open(1, HELP);
        Phone.key(-7);
        assertEquals(MENU, screen());
        open(1, HELP);
        // The bottom-right pixel, where the back image sits.
        Phone.tap(menu.getWidth() - 1, menu.getHeight() - 1);
        assertEquals(MENU, screen());
        open(1, HELP);
        Phone.command("BACK");
        assertEquals(MENU, screen());
    }

    @Test
    public void textRowsWrapAtTheWidthAndBreakAfterAMarkerAndMayBeNone() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The width is exactly that of "aaa bbb", so "ccc" goes to a second row.
        assertArrayEquals(new String[] {"aaa bbb", "ccc"},
                ScrollableTextFieldExt.getTextRows("aaa bbb ccc", font, font.stringWidth("aaa bbb")));
        assertArrayEquals(new String[] {"one two", "three four"},
                ScrollableTextFieldExt.getTextRows("one two !three four", font, font.stringWidth("three four")));
        // " !" forces a break even where the row would still fit in 100 pixels.
        assertArrayEquals("a marker ends only its own row", new String[] {"one", "a b"},
                ScrollableTextFieldExt.getTextRows("one !a b", font, 100));

        ScrollableTextFieldExt text = Phone.get(menu, "fieldExt");
        // A single space yields no rows, and scrolling must then keep the offset at 0.
        text.setText(" ");
        text.scrollDown();
        assertEquals("only spaces give no rows", 0, text.textRows.length);
        assertEquals(0, text.currentY);
    }
}
