/*
 * Checks the rate prompt that Exit may show, using Phone to drive the emulator. exitWith stores
 * Rated and RatedTime in the fresh store, then moves to the Exit item and selects it. Per the
 * assertions, an empty RatedTime or "3" shows the prompt and the count becomes 1 or 4. A RatedTime
 * of "2" shows none and becomes 3, and Rated "Yes" shows none and leaves the count unchanged.
 */
package com.dortavex.app;

import com.dortavex.rateapp.RateApp;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExitTest {

    /** Starts the app with that stored, runs Exit from the menu and tells whether the prompt shows. */
    private static boolean exitWith(String rated, String ratedTime) {
        Phone.startAtMenu();
        Configuration.Set("Rated", rated);
        Configuration.Set("RatedTime", ratedTime);
        // Four down presses from the first item reach item 4, Exit.
        for (int i = 0; i < 4; i++) {
            Phone.key(-2);
        }
        Phone.key(-5);
        if (Phone.current() instanceof Alert) {
            // While the prompt is up, the MIDlet must still be running.
            assertFalse(Phone.ended());
            return true;
        }
        // Without a prompt, Exit must end the MIDlet by itself.
        Phone.waitFor(Phone::ended);
        return false;
    }

    @Test
    public void theRatePromptShowsOnTheFirstExitAndEveryThirdUntilRated() {
        assertTrue(exitWith("", ""));
        assertEquals("1", Configuration.Get("RatedTime"));
        assertFalse(exitWith("", "2"));
        assertEquals("3", Configuration.Get("RatedTime"));
        assertTrue(exitWith("", "3"));
        assertEquals("4", Configuration.Get("RatedTime"));
        assertFalse(exitWith("Yes", "3"));
        assertEquals("3", Configuration.Get("RatedTime"));
    }

    @Test
    public void ratePromptRateStoresRatedOpensTheStoreAndEndsLaterJustEnds() {
        assertTrue(exitWith("", ""));
        Phone.command("Later");
        Phone.waitFor(Phone::ended);
        assertEquals("", Configuration.Get("Rated"));

        assertTrue(exitWith("", ""));
        Phone.messages.clear();
        Phone.command("Rate");
        Phone.waitFor(Phone::ended);
        assertEquals("Yes", Configuration.Get("Rated"));
        Phone.waitFor(() -> Phone.messages.stream().anyMatch(m -> m.contains(RateApp.STORE_URL)));
    }
}
