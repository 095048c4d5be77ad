/*
 * Tests the painting grid through Phone: each test starts at the menu, selects its first item and
 * keeps the GridViewScreen that becomes current. The key codes follow the usual emulator mapping:
 * -2 down, -3 left, -4 right, -5 select, -7 right soft key. scrolled reads the private bAdder,
 * which the assertions treat as the number of rows scrolled out of view.
 */
package com.dortavex.app;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** On MicroEmulator's default 176x220 screen the grid has two columns and shows two rows of six. */
public class GridViewScreenTest {

    private GridViewScreen grid;

    @Before
    public void play() {
        Phone.startAtMenu();
        Phone.key(-5);
        grid = (GridViewScreen) Phone.current();
    }

    private int scrolled() {
        return (Byte) Phone.get(grid, "bAdder");
    }

    /**
     * Reads the top-left pixel. Nearest-neighbour scaling maps (0,0) to source (0,0), so a scaled
     * copy keeps that pixel.
     */
    private static int pixel(Image image) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0];
    }

    @Test
    public void aPaintingOpensBigAndBackReturnsToTheGridWithItSelectedThenToTheMenu() throws IOException {
        // Two steps right select index 2, which loadPainting opens as 3.png.
        Phone.key(-4);
        Phone.key(-4);
        Phone.key(-5);
        BigPictureCanvas big = (BigPictureCanvas) Phone.current();
        Image picture = Phone.get(big, "picture");
        assertEquals(big.getWidth(), picture.getWidth());
        assertEquals(pixel(Image.createImage("/res/paintings/3.png")), pixel(picture));

        // showPaintingIcons reuses the grid it made first, so the same screen returns with index 2
        // still selected.
        Phone.key(-7);
        assertSame(grid, Phone.current());
        assertEquals(2, grid.getSeletedIndex());
        Phone.key(-7);
        assertTrue(Phone.current() instanceof MainCanvas);
    }

    @Test
    public void keysWrapAtTheEdgesScrollRowByRowAndFillAnEmptyCellWithTheLastPainting() {
        // Eleven paintings in two columns make six rows, two of them visible, so wrapping left
        // from 0 to 10 leaves 4 rows scrolled out.
        Phone.key(-3);
        assertEquals(10, grid.getSeletedIndex());
        assertEquals(4, scrolled());
        Phone.key(-4);
        assertEquals(0, grid.getSeletedIndex());
        assertEquals(0, scrolled());

        Phone.key(-2);
        assertEquals(0, scrolled());
        Phone.key(-2);
        assertEquals(4, grid.getSeletedIndex());
        assertEquals(1, scrolled());

        // From index 4, five steps right reach 9. Down from 9 has no cell 11 below it, so 10 is
        // chosen.
        for (int i = 0; i < 5; i++) {
            Phone.key(-4);
        }
        assertEquals(9, grid.getSeletedIndex());
        Phone.key(-2);
        assertEquals("down into the empty cell", 10, grid.getSeletedIndex());
        Phone.key(-2);
        assertEquals(0, grid.getSeletedIndex());
        assertEquals(0, scrolled());
    }

    @Test
    public void aTallerScreenShowsAllRowsLowerAndKeepsTheSelection() {
        Phone.key(-3);
        int width = grid.getWidth();
        int height = grid.getHeight();
        int top = grid.startYcord;
        try {
            // The device size is emulator state shared by later tests, so finally restores it even
            // when an assertion fails.
            Phone.resize(width, 700);
            assertEquals(10, grid.getSeletedIndex());
            assertEquals("all six rows fit, none scrolled out", 0, scrolled());
            assertEquals(top + 40, grid.startYcord);
        } finally {
            Phone.resize(width, height);
        }
    }

    @Test
    public void aTapOnAnIconOpensItAndATapOnTheBackImageReturns() {
        // Cells are 70 wide and the two columns are centred. On a 176-wide screen left is
        // (176-140)/2+5 = 23, so the tap at x 118 hits the second icon.
        int left = (grid.getWidth() - 2 * 70) / 2 + 5;
        Phone.tap(left + 70 + 25, grid.startYcord + 25);
        assertEquals(1, grid.getSeletedIndex());
        BigPictureCanvas big = (BigPictureCanvas) Phone.current();
        // The bottom-right pixel lies inside the back button area that pointerPressed checks.
        Phone.tap(big.getWidth() - 1, big.getHeight() - 1);
        assertSame(grid, Phone.current());
    }

    @Test
    public void adsFillTheBottomThenTheTopSlotAndATapOpensTheAd() {
        Image bottom = Image.createImage(10, 10);
        Image top = Image.createImage(10, 10);
        // Each Vector holds the image at 0 and its address at 1. Per the assertions, the first ad
        // fills the bottom slot and the second fills the top.
        grid.adsReceived(new Vector<>(Arrays.asList(bottom, "http://ads.example.com/bottom")), null);
        grid.adsReceived(new Vector<>(Arrays.asList(top, "http://ads.example.com/top")), null);
        assertSame(bottom, GridViewScreen.bottomAdd);
        assertSame(top, GridViewScreen.topAdd);

        Phone.messages.clear();
        // y 5 lies in the top ad bar, and platformRequest's address shows up in Phone.messages.
        Phone.tap(grid.getWidth() / 2, 5);
        Phone.waitFor(() -> Phone.messages.stream().anyMatch(m -> m.contains("http://ads.example.com/top")));
    }
}
