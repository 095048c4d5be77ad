/*
 * Wraps a string into rows no wider than a given width and paints them inside a clipped box with a
 * vertical scroll thumb, moving the view in fixed 25-pixel steps. Callers set the size before the
 * text: `setWidthHeight` derives `innerWidth` and `innerHeight`, which `setText` uses to wrap rows
 * and size the thumb, and which `scroll` uses to clamp `currentY`. `paint` translates to the box
 * position, draws the rows shifted up by `currentY`, and undoes the translation.
 */
package com.dortavex.app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt
{

    // Constants
    static final String VOID_STRING = "";
    static final char SPACE_CHAR = ' ';
    static final int SCROLL_STEP = 25;

    // Presentation
    public int scrollbarWidth = 4;
    /**
     * Thumb length in pixels; it stays 0 until `setText` runs.
     */
    public int scrollbarHeight = 0;
    int scrollbarTop = 0;
    public int scrollbarColor = 0xff;
    public int borderWidth = 1;
    public int borderColor = 0x000000;
    public int bgColor = 0xffffff;
    public Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    public int textColor = 0xffffff;
    int padding = 1;
    int interline = 2;

    // State
    int width = 0;
    int height = 0;
    /**
     * Text area width after borders, padding and scrollbar are removed; for example, width 230
     * gives 230 - 2 - 2 - 4 = 222.
     */
    int innerWidth = 0;
    int innerHeight = 0;
    /**
     * Pixel offset of the first visible text line, kept between 0 and `textHeight - innerHeight`.
     */
    int currentY = 0;
    int textHeight = 0;
    String[] textRows = null;
    private int xCord;
    private int yCord;

    public void setWidthHeight(int width, int height)
    {
        this.width = width;
        this.height = height;
        this.innerWidth = width - 2 * borderWidth - 2 * padding
                - scrollbarWidth;
        this.innerHeight = height - 2 * borderWidth - 2 * padding;
    }

    public void setXYCordinate(int xc, int yc)
    {
        xCord = xc;
        yCord = yc;
    }

    public void paint(Graphics g)
    {
        g.translate(xCord, yCord);
        //Draw text
        g.setColor(textColor);
        g.setFont(textFont);
        g.translate(borderWidth + padding, borderWidth + padding);
        // Clipping to the inner area hides rows that are scrolled above or below the box.
        g.setClip(0, 0, innerWidth, innerHeight);
        if (textRows != null)
        {
            for (int i = 0; i < textRows.length; i++)
            {
                // Row i is drawn at i times (font height + `interline`) minus `currentY`; with a
                // font height of 12 and `currentY` 25, row 3 lands at 42 - 25 = 17.
                g.drawString(textRows[i], 0, i
                        * (textFont.getHeight() + interline) - currentY,
                        Graphics.LEFT | Graphics.TOP);
            }
        }
        // Restore graphics state

        g.setClip(0, 0, width, height);
        // The thumb is drawn only when it is more than 15 px shorter than the box, which means the
        // text does not fit.
        if (scrollbarHeight < height - 15)
        {
            g.setColor(scrollbarColor);
            g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);
        }
        // The two translations are undone in reverse order; the clip is left as it is, so callers
        // must reset it.
        g.translate(-(borderWidth + padding), -(borderWidth + padding));
        g.translate(-xCord, -yCord);

    }

    public void scrollDown()
    {
        scroll(SCROLL_STEP);

    }

    public void scrollUp()
    {
        scroll(-SCROLL_STEP);
    }

    /**
     * Example: with `textHeight` 140 and `innerHeight` 100, the largest offset is 40, so 25 + 25
     * is clamped to 40 and the thumb top becomes 100 * 40 / 140 = 28. When the text fits, every
     * scroll returns the offset to 0.
     */
    private void scroll(int delta)
    {
        currentY += delta;
        if (currentY < 0)
        {
            currentY = 0;
        } else if (currentY > textHeight - innerHeight)
        {
            currentY = Math.max(0, textHeight - innerHeight);
        }
        scrollbarTop = (innerHeight * currentY) / textHeight;
    }

    public void setText(String text)
    {
        textRows = getTextRows(text, textFont, innerWidth);
        // Empty text counts as one row, so that textHeight is never zero.
        textHeight = Math.max(1, textRows.length) * (interline + textFont.getHeight());
        // Thumb length is innerHeight squared divided by textHeight, capped at innerHeight; 100
        // visible over 400 of text gives 25.
        scrollbarHeight = Math.min(innerHeight, (innerHeight * innerHeight)
                / textHeight);
        scrollbarTop = 0;
        currentY = 0;
    }

    /**
     * Splits on single spaces and adds words to the current row, flushing the row when the next
     * word and its separating space would exceed `width`. A word wider than `width` gets a row of
     * its own, unbroken. Empty text yields an empty array.
     */
    public static String[] getTextRows(String text, Font font, int width)
    {
        String nextChar = VOID_STRING;
        String breakMarker = "!";
        Vector rowsVector = new Vector();

        // Text of current row
        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        int currIndex = text.indexOf(SPACE_CHAR);
        if (currIndex == -1)
        {
            currIndex = text.length();
        }
        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");
        String currentToken = null;
        while (currIndex != -1)
        {
            currentToken = text.substring(prevIndex, currIndex);
            // Reads the character after the space as a marker; a "!" there forces a line break and
            // is skipped over. Near the end of the text there is no marker.
            nextChar = VOID_STRING;
            if (currIndex < text.length() - 3)
            {
                nextChar = text.substring(currIndex + 1, currIndex + 2);
            }

            tokenWidth = font.stringWidth(currentToken);
            rowWidth += tokenWidth;
            if (currentRowText.length() > 0)
            {
                rowWidth += whitespaceWidth;
            }
            if (currentRowText.length() > 0 && rowWidth > width)
            {
                rowsVector.addElement(currentRowText.toString());
                currentRowText.setLength(0);
                // The flushed row is replaced by one holding only this token, so the width
                // restarts at this token's width.
                rowWidth = tokenWidth;
            }
            if (currentRowText.length() > 0)
            {
                currentRowText.append(SPACE_CHAR);
            }
            currentRowText.append(currentToken);
            // A "!" marker ends the row after this token.
            if (breakMarker.equalsIgnoreCase(nextChar))
            {
                rowsVector.addElement(currentRowText.toString());
                currentRowText.setLength(0);
                rowWidth = 0;
            }
            if (currIndex == text.length())
            {
                break;
            }
            // After a marker, both the space and the "!" are skipped before the next word is
            // searched for.
            if (breakMarker.equalsIgnoreCase(nextChar))
            {
                prevIndex = currIndex + 2;
            } else
            {
                prevIndex = currIndex + 1;
            }
            currIndex = text.indexOf(SPACE_CHAR, prevIndex);
            if (currIndex == -1)
            {
                currIndex = text.length();
            }
        }
        if (currentRowText.length() > 0)
        {
            rowsVector.addElement(currentRowText.toString());
        }
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
        return rowsArray;
    }
}
