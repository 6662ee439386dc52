/*
 * A Kotlin function type implemented in Java, so Kotlin code can take it as a (String, ImageView)
 * -> Unit lambda. On invoke it saves the language, shows the given icon and finishes the activity.
 */
package app.keyboard.theme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.LanguageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A tap on a keyboard language in LanguageActivity: stores its name as "keyboardlangshared", which
 * the keyboard's space bar shows, marks the row and closes the screen.
 */
public final class LanguageClickCallback implements Function2<String, ImageView, Unit> {
    public final LanguageActivity activity;

    public LanguageClickCallback(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String language, ImageView icon) {
        // apply() writes to disk asynchronously, but the new value is visible in memory to readers
        // of "photo_keyboard" at once, before finish runs.
        activity.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).edit()
                .putString("keyboardlangshared", language)
                .apply();
        icon.setVisibility(View.VISIBLE);
        activity.finish();
        // Kotlin callers expect Unit, so the singleton is returned rather than null.
        return Unit.INSTANCE;
    }
}
