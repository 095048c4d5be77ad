package com.dortavex.rateapp;

import com.dortavex.app.Configuration;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Prompt that asks the user to rate the application before it ends
 */
public class RateApp implements CommandListener {

    /**
     * store page of the application
     */
    public static final String STORE_URL = "http://store.example.com/paintings";
    private MIDlet midlet;
    private String appName;
    private Command rateCommand = new Command("Rate", Command.OK, 1);
    private Command laterCommand = new Command("Later", Command.CANCEL, 1);

    public RateApp(MIDlet midlet, String appName) {
        this.midlet = midlet;
        this.appName = appName;
    }

    /**
     * shows the prompt over the current screen
     */
    public void showAlert() {
        Alert alert = new Alert("Rate " + appName, "If you enjoy " + appName
                + ", please take a moment to rate it.", null, AlertType.CONFIRMATION);
        // FOREVER keeps the prompt up until Rate or Later is chosen.
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(rateCommand);
        alert.addCommand(laterCommand);
        // Once commands are added, the default dismiss command is gone, so only Rate and Later
        // leave the prompt. Both come here.
        alert.setCommandListener(this);
        Display.getDisplay(midlet).setCurrent(alert);
    }

    /**
     * Rate stores "Rated" = "Yes" and opens the store page; both commands then end the application
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == rateCommand) {
            // Stored before the store page is requested, so it is kept even when the request
            // fails.
            Configuration.Set("Rated", "Yes");
            try {
                midlet.platformRequest(STORE_URL);
            } catch (ConnectionNotFoundException ex) {
                // A failed request is only printed, and the application still ends below.
                ex.printStackTrace();
            }
        }
        // Both commands end here. destroyApp is not called on this path.
        midlet.notifyDestroyed();
    }
}
