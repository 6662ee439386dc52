package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the stand-in theme server and opens an activity, with
 * extras, or the keyboard under a text field, typing the given keys, under Robolectric; prints the
 * texts on screen and saves target/screen.png. Run only by name (-Dtest=Start).
 * Properties: start (an activity's simple or full class name, or "keyboard"; MainActivity when
 * absent), extras (key=value pairs split by ";"), keys (the text typed on the keyboard).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // Paging logs every page; the screen's texts are what this prints.
        ShadowLog.setLoggable("Paging", Log.ASSERT);
        AppHost.startServer();
        String target = System.getProperty("start", "MainActivity");
        View screen;
        if ("keyboard".equals(target)) {
            AppHost.KeyboardHost host = new AppHost.KeyboardHost(EditorInfo.IME_ACTION_DONE);
            host.type(System.getProperty("keys", ""));
            AppHost.settle(5000);
            System.out.println("Text field: " + host.field.getText());
            screen = (View) host.field.getParent();
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass(target));
            // Each pair splits at its first "=", so "a=b=c;x" gives key a with value "b=c" and
            // skips x; an absent property splits to one empty string, which adds no extra.
            for (String pair : System.getProperty("extras", "").split(";")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            Activity activity = Robolectric.buildActivity(activityClass(target), intent).setup().get();
            // Gives the server's pages and images time to arrive.
            AppHost.settle(5000);
            screen = activity.getWindow().getDecorView();
        }
        for (String text : AppHost.texts(screen)) {
            System.out.println(text);
        }
        File file = new File("target/screen.png");
        // createBitmap throws for a zero width or height, so the screen must have been laid out by
        // now.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Cross-fades start at the first draw; the second shows where they end.
        screen.draw(new Canvas(bitmap));
        AppHost.settle(500);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        String base = "com.dalmero.redrose.rosekeyboardtheme.redrosetheme.";
        for (String candidate : new String[] {name, base + "Activity." + name, base + "Language." + name}) {
            try {
                return (Class<? extends Activity>) Class.forName(candidate);
            } catch (ClassNotFoundException tryNext) {
                // the next package
            }
        }
        // Reached only when all three candidates fail; the message carries the name as given.
        throw new ClassNotFoundException(name);
    }
}
