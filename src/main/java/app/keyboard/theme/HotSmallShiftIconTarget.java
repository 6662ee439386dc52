/*
 * Runs the delivered bitmap through s2_2.b, encodes the result as PNG and passes the bytes to
 * PrefsBytesWriter.write under "smallshiftbuttonicon", with a new editor from
 * HotThemeAdapter.prefs.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.appcompat.widget.s2_2;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import util.PrefsBytesWriter;

public final class HotSmallShiftIconTarget extends e4.g_2 {
    public final HotThemeAdapter adapter;

    public HotSmallShiftIconTarget(HotThemeAdapter adapter) {
        // Passes 100, 100 to the superclass, where the other targets here pass 300, 300.
        super(100, 100);
        this.adapter = adapter;
    }

    @Override
    public void f(Object resource, f4.d_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream5 = new ByteArrayOutputStream();
        Bitmap bitmap5 = s2_2.b(bitmap);
        // If s2_2.b returns null, nothing is compressed and an empty array is still written.
        if (bitmap5 != null) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap5.compress(Bitmap.CompressFormat.PNG, 100, stream5);
        }
        byte[] smallshift = stream5.toByteArray();

        SharedPreferences sp = adapter.prefs;
        Objects.requireNonNull(sp);
        PrefsBytesWriter.write(smallshift, 0, sp.edit(), "smallshiftbuttonicon");
    }
}
