/*
 * Runs the delivered bitmap through s2_2.b, encodes it as PNG and passes the bytes to
 * PrefsBytesWriter.write under "spacebuttondrawable", with a new editor from
 * HotThemeAdapter.prefs.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.appcompat.widget.s2_2;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import util.PrefsBytesWriter;

public final class HotSpaceButtonTarget extends e4.g_2 {
    public final HotThemeAdapter adapter;

    public HotSpaceButtonTarget(HotThemeAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public void f(Object resource, f4.d_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
        Bitmap bitmap1 = s2_2.b(bitmap);
        // When s2_2.b gives null, the stream stays empty and a zero-length array is written.
        if (bitmap1 != null) {
            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream1);
        }
        byte[] space = stream1.toByteArray();

        SharedPreferences sp = adapter.prefs;
        // Throws when HotThemeAdapter has not yet created a view holder, because prefs is set only
        // there.
        Objects.requireNonNull(sp);
        PrefsBytesWriter.write(space, 0, sp.edit(), "spacebuttondrawable");
    }
}
