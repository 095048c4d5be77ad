package com.dortavex.app;

/**
 * Texts, addresses and colours used by the screens. In helpText and disclaimer words are split by
 * single spaces and " !" before a word starts a new line (see ScrollableTextFieldExt.getTextRows).
 */
public class Constants {

    /**
     * colour filled behind a selected ad
     */
    public static final int selectedAdsColorCode = 0x0080C0;

    /**
     * The About screen's button opens this address through platformRequest.
     */
    public static final String privacy_Policy = "http://www.example.com/paintings/privacy-policy.html";

    /**
     * A word after " !" starts a new row, and the "!" itself is dropped. "one two !three four"
     * gives the rows "one two" and "three four".
     */
    public static final String helpText = "How to use: !Select Play on the main menu to see"
            + " the paintings as small icons. !Move between the paintings with the arrow keys"
            + " and press the select key or the left soft key to see the chosen painting on the"
            + " whole screen. !On a touch screen tap a painting to open it and drag to move"
            + " through the grid. !The right soft key or the back button at the bottom right"
            + " corner takes you back to the screen before. !Select Exit on the main menu to"
            + " leave the application.";

    /**
     * Follows the same rules. A "!" with no space before it is not taken as a row break.
     */
    public static final String disclaimer = "Disclaimer: !The paintings in this application are"
            + " shown for personal viewing only. !All rights of the paintings stay with their"
            + " owners. !The images are reduced copies and may differ in colour and detail from"
            + " the original works. !The advertisements shown in this application come from third"
            + " parties, who alone answer for their content. !Use of this application is at your"
            + " own risk.";
}
