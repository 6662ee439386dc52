/*
 * Test helpers that run the app under Robolectric. A theme server is started once per JVM, kept in
 * the system properties and reached by reflection. Waits drive the main looper in 20 ms steps
 * against a real-clock deadline. KeyboardHost builds an activity holding a field and the keyboard
 * service's input view, starts input by hand, and then turns taps and typing into touch events on
 * the shown keyboard view.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomKeyboardService;

import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Hosts the app under Robolectric for the tests and the start command: the stand-in theme server,
 * waiting on the main looper, the texts on screen, and the keyboard service's input view under a
 * text field, typed through its keys.
 */
public final class AppHost {
    /** The port of the app's base_url setting. */
    public static final int PORT = 8089;
    /** Where the running server is kept: one server for the JVM, whichever sandbox started it. */
    private static final String SERVER = "apphost.server";

    private AppHost() {
    }

    /**
     * Starts the theme server unless it runs. It is loaded by the JVM's own class loader, not a
     * test sandbox's, so that every test class shares it.
     */
    public static void startServer() throws Exception {
        // System properties belong to the JVM, not to a sandbox, so a server started by an earlier
        // test class is seen here and is not started twice.
        if (System.getProperties().get(SERVER) == null) {
            // Loading by name through the system class loader resolves the class outside the
            // sandbox; its start method is static and takes the port.
            Class<?> server = Class.forName("server.ThemeServer", true, ClassLoader.getSystemClassLoader());
            // The returned server object is kept so that stop, hold and release can later be
            // called on it by reflection.
            System.getProperties().put(SERVER, server.getMethod("start", int.class).invoke(null, PORT));
        }
    }

    /** Stops the theme server, as if the network were gone. */
    public static void stopServer() throws Exception {
        // Removing the entry first means the next startServer call starts a new server.
        Object server = System.getProperties().remove(SERVER);
        if (server != null) {
            server.getClass().getMethod("stop").invoke(server);
        }
    }

    /**
     * Runs the action while the theme server holds back its answers, so that what shows while a
     * load waits can be checked: an answer can otherwise come before a tap has returned.
     */
    public static void whileServerHolds(ThrowingRunnable action) throws Throwable {
        // Requires startServer first; with no server the value is null and the next line throws
        // NullPointerException.
        Object server = System.getProperties().get(SERVER);
        server.getClass().getMethod("hold").invoke(server);
        try {
            action.run();
        } finally {
            // Release runs in finally, so a failing action does not leave later tests waiting on
            // held answers.
            server.getClass().getMethod("release").invoke(server);
        }
    }

    /** Runs the main looper until the condition holds; false when it does not within 20 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        return runFor(20000, condition);
    }

    /** Runs the main looper for a while, so that pages and images arrive. */
    public static void settle(long millis) {
        // The condition never holds, so this always runs for the full time.
        runFor(millis, () -> false);
    }

    private static boolean runFor(long millis, BooleanSupplier condition) {
        // The deadline is measured on the real clock, so work on other threads, such as downloads,
        // gets real time to finish.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The looper's clock moves with the real one, so that frames and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked only after an idle step, so even one that is already true
            // lets one 20 ms step run first.
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The sleep hands real time to those other threads between looper steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again for the caller, and the wait ends as unmet.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Like waitFor, drawing the view each turn: Robolectric's windows draw nothing themselves, and
     * animations such as a sliding drawer move when drawn.
     */
    public static boolean drawUntil(View view, BooleanSupplier condition) {
        // A 1x1 bitmap is enough, because the draw is wanted for its side effects, not its pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        return waitFor(() -> {
            view.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** The next started activity's intent that matches, skipping others; null when none. */
    public static Intent nextStarted(Predicate<Intent> match) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call takes the next intent off the recorded queue, so intents skipped here are gone
        // for later calls.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (match.test(intent)) {
                return intent;
            }
        }
        return null;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks the ancestors, so a hidden view or anything under a hidden parent is
        // skipped together with its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Lays a view out at the given size in pixels. */
    public static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the layout params ask for, for example 1080
        // by 1800 for KeyboardHost.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The keyboard service with its input view under a text field in a plain activity. */
    public static final class KeyboardHost {
        public final CustomKeyboardService service;
        public final Activity activity;
        public final EditText field;
        public final View inputView;

        public KeyboardHost(int imeOptions) {
            // setup takes the activity through create, start and resume, so it has a window.
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            field = new EditText(activity);
            // A multi-line field asks for new lines, not its action.
            field.setSingleLine(imeOptions != 0);
            field.setImeOptions(imeOptions);
            root.addView(field);
            service = Robolectric.buildService(CustomKeyboardService.class).create().get();
            // The input view is taken from the service directly and placed in the activity's
            // layout, so its keyboard views can be measured and touched.
            inputView = service.onCreateInputView();
            root.addView(inputView);
            activity.setContentView(root);
            field.requestFocus();
            EditorInfo info = new EditorInfo();
            // onCreateInputConnection also fills info from the field's settings, such as its
            // imeOptions, before the service sees it.
            InputConnection connection = field.onCreateInputConnection(info);
            // What the system does when the field takes the keyboard.
            ReflectionHelpers.callInstanceMethod(service, "doStartInput",
                    ClassParameter.from(InputConnection.class, connection),
                    ClassParameter.from(EditorInfo.class, info),
                    ClassParameter.from(boolean.class, false));
            // onStartInputView follows doStartInput, in the order the framework calls them.
            service.onStartInputView(info, false);
            // Laying out at 1080 by 1800 gives the keys real positions for the touch events.
            layout(root, 1080, 1800);
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** Taps the key with this code on the shown keyboard view; false when it has none. */
        public boolean tap(int code) {
            return press(code, false);
        }

        /** Holds the key with this code long enough for a long press, then lets it go. */
        public boolean longPress(int code) {
            return press(code, true);
        }

        private boolean press(int code, boolean hold) {
            // Keys are searched on whichever of the two keyboard views is shown; view 2 is used
            // whenever view 1 is not.
            KeyboardView view = service.getKeyboardView1().isShown() ? service.getKeyboardView1() : service.getKeyboardView2();
            for (Keyboard.Key key : view.getKeyboard().getKeys()) {
                if (key.codes[0] == code) {
                    // The touch point is the key's centre in view coordinates; key bounds exclude
                    // padding, so padding is added. For example, x 0, width 100 and padding 10
                    // give 60.
                    float x = key.x + key.width / 2f + view.getPaddingLeft();
                    float y = key.y + key.height / 2f + view.getPaddingTop();
                    long down = SystemClock.uptimeMillis();
                    view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                    if (hold) {
                        // One second of looper time passes between down and up, which this helper
                        // treats as long enough for a long press.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    }
                    view.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                    // Idling runs whatever the key release posted before the result is returned.
                    shadowOf(Looper.getMainLooper()).idle();
                    return true;
                }
            }
            return false;
        }

        /**
         * Types the text through the keys: shift before capitals, the numbers key before digits and
         * symbols, the letters key after.
         */
        public void type(String text) {
            for (char c : text.toCharArray()) {
                char lower = Character.toLowerCase(c);
                boolean letter = Character.isLetter(c);
                // A letter typed while the letters view is hidden first switches back with the
                // letters key.
                if (letter && !service.getKeyboardView1().isShown()) {
                    tap(CustomKeyboardService.KEYCODE_LETTERS);
                }
                // Other characters except space switch to the numbers view only when the letters
                // keyboard has no key with that code, so characters that the letters layout
                // carries are typed there.
                if (!letter && c != ' ' && service.getKeyboardView1().isShown()) {
                    boolean onLetters = false;
                    for (Keyboard.Key key : service.getKeyboardView1().getKeyboard().getKeys()) {
                        onLetters |= key.codes[0] == c;
                    }
                    if (!onLetters) {
                        tap(CustomKeyboardService.KEYCODE_NUMBERS);
                    }
                }
                // Shift is tapped once for a capital unless shift or caps lock is already on.
                if (Character.isUpperCase(c) && !service.isShifted() && !service.getCapsLock()) {
                    tap(Keyboard.KEYCODE_SHIFT);
                }
                // Letters are pressed by their lower-case code; a missing key fails the whole type
                // call, naming the character.
                if (!tap(letter ? lower : c)) {
                    throw new IllegalArgumentException("No key for " + c);
                }
            }
        }
    }
}
