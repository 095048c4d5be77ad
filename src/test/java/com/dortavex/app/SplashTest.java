/*
 * Checks the splash screen: a select key right after start leaves the splash current, and once its
 * private count passes 5 the same key opens the menu.
 */
package com.dortavex.app;

import org.junit.Test;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SplashTest {

    @Test
    public void aKeyIsIgnoredUntilThePromptThenOpensTheMenu() {
        LoadingCanvas splash = Phone.start();
        Phone.key(-5);
        assertSame(splash, Phone.current());

        Phone.waitFor(() -> (Integer) Phone.get(splash, "count") > 5);
        Phone.key(-5);
        Phone.waitFor(() -> Phone.current() instanceof MainCanvas);
        assertTrue(Phone.current() instanceof MainCanvas);
    }
}
