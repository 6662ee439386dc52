/*
 * Receives a bitmap requested at 300 by 300, encodes it as PNG in memory and passes the bytes,
 * together with an editor of the adapter's preferences, to PrefsBytesWriter under
 * "themebackgroundapi".
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import util.PrefsBytesWriter;

/**
 * Stores a featured theme's background as PNG under "themebackgroundapi", which the keyboard draws
 * behind its keys and the preview shows.
 */
public final class ThemeBgPreviewTarget extends e4.g_2 {
    public final ThemeAdapter adapter;

    public ThemeBgPreviewTarget(ThemeAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public void f(Object resource, f4.d_2 transition) {
        // PNG is lossless, so the quality value 100 is ignored.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource).compress(Bitmap.CompressFormat.PNG, 100, stream);
        SharedPreferences sp = adapter.prefs;
        // Throws NullPointerException when the adapter has no preferences, so nothing is handed to
        // the writer.
        Objects.requireNonNull(sp);
        PrefsBytesWriter.write(stream.toByteArray(), 0, sp.edit(), "themebackgroundapi");
    }
}
