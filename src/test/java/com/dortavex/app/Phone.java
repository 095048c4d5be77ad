package com.dortavex.app;

import com.sm.example.paint.ApplicationMidlet;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.fail;

/**
 * Runs the MIDlet headless in this JVM, as MicroEmulator runs it, and hands it keys, taps and
 * commands through the emulator's own event queue.
 */
final class Phone {

    /** What the emulator was asked to show, platformRequest's addresses among them. */
    static final List<String> messages = new CopyOnWriteArrayList<>();
    private static Display display;
    private static DisplayAccess access;

    static {
        // Registered once for all tests. The list copes with emulator threads adding while a test
        // reads it.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
    }

    private Phone() {
    }

    /** Starts the MIDlet anew, with an empty record store: its splash screen is current. */
    static LoadingCanvas start() {
        // The system class loader makes ApplicationMidlet the test's own class. Under a separate
        // loader, the static midlet read below would stay null.
        Headless.main(new String[] {"--usesystemclassloader", ApplicationMidlet.class.getName()});
        display = Display.getDisplay(ApplicationMidlet.midlet);
        access = MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
        // The splash may become current after main returns.
        waitFor(() -> current() instanceof LoadingCanvas);
        return (LoadingCanvas) current();
    }

    /** Starts the MIDlet and leaves the splash as a key after its prompt does: the menu is current. */
    static MainCanvas startAtMenu() {
        set(start(), "count", 100);
        // With count set past the prompt, the key opens the menu.
        key(-5);
        waitFor(() -> current() instanceof MainCanvas);
        return (MainCanvas) current();
    }

    static Displayable current() {
        return display == null ? null : display.getCurrent();
    }

    static boolean ended() {
        // Ended once the emulator runs a different MIDlet, or none.
        return MIDletBridge.getCurrentMIDlet() != ApplicationMidlet.midlet;
    }

    static void key(int code) {
        // Press and release, then settle, so the assertions see the event's result.
        access.keyPressed(code);
        access.keyReleased(code);
        settle();
    }

    static void tap(int x, int y) {
        access.pointerPressed(x, y);
        access.pointerReleased(x, y);
        settle();
    }

    /** A drag from y to each of the points in turn, then the finger lifted; the emulator merges queued drags. */
    static void drag(int x, int y, int... ys) {
        access.pointerPressed(x, y);
        for (int to : ys) {
            access.pointerDragged(x, to);
            // Settling after each drag keeps the emulator from merging them into one.
            settle();
        }
        // ys must not be empty.
        access.pointerReleased(x, ys[ys.length - 1]);
        settle();
    }

    /** Gives the phone a screen of that size, as a resizable device does. */
    static void resize(int width, int height) {
        DeviceDisplayImpl screen = (DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay();
        screen.setDisplayRectangle(new Rectangle(0, 0, width, height));
        screen.setDisplayPaintable(new Rectangle(0, 0, width, height));
        // Both rectangles are set first, so the screen reads the new size here.
        access.sizeChanged();
        settle();
    }

    /** Chooses the command of that label on the current screen. */
    static void command(String label) {
        Displayable shown = current();
        // The first command with that label wins.
        for (Object ui : access.getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                // The screen read before the loop is passed, as the listener expects.
                access.commandAction(command, shown);
                settle();
                return;
            }
        }
        fail("no command " + label + " on " + shown);
    }

    /** Waits until the emulator has handled all events and paints queued so far, or the app ended. */
    static void settle() {
        // callSerially runs after what is already queued. Three rounds also finish the events that
        // handling earlier ones queued. Rounds stop once the app ends, because the display then
        // runs no more calls.
        for (int i = 0; i < 3 && !ended(); i++) {
            CountDownLatch done = new CountDownLatch(1);
            display.callSerially(done::countDown);
            // Checking ended keeps the loop from waiting out the timeout for a call that never
            // runs.
            waitFor(() -> done.getCount() == 0 || ended());
        }
    }

    static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds, checking every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; current screen: " + current());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Reads a field that the screen keeps to itself. */
    @SuppressWarnings("unchecked")
    static <T> T get(Object of, String name) {
        try {
            // Unchecked: a wrong T fails with ClassCastException where the caller uses the value.
            return (T) field(of, name).get(of);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Object of, String name, Object value) {
        try {
            field(of, name).set(of, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object of, String name) {
        // getDeclaredField sees only one class's own fields, so the superclasses are searched as
        // well. The most derived match wins.
        for (Class<?> c = of.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }
}
