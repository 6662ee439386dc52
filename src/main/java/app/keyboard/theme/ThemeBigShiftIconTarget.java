/*
 * Persists a big shift icon for a HotThemeAdapter theme: the bitmap given to f goes through
 * s2_2.b, is PNG-encoded into memory, and the bytes are written under bigshiftbuttonicon with a
 * fresh editor from the adapter's prefs.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.appcompat.widget.s2_2;

import java.io.ByteArrayOutputStream;

import util.PrefsBytesWriter;

public final class ThemeBigShiftIconTarget extends e4.g_2 {
    public final HotThemeAdapter owner;

    public ThemeBigShiftIconTarget(HotThemeAdapter hotThemeAdapter) {
        super(100, 100);
        this.owner = hotThemeAdapter;
    }

    @Override
    public final void f(Object obj, f4.d_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap copy = s2_2.b(bitmap);
        // PNG is lossless, so quality 100 does not change the bytes; a null from s2_2.b leaves an
        // empty array to write.
        if (copy != null) {
            copy.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        HotThemeAdapter hotThemeAdapter = this.owner;
        SharedPreferences sharedPreferences = hotThemeAdapter.prefs;
        ta.h_2.c(sharedPreferences);
        PrefsBytesWriter.write(byteArray, 0, sharedPreferences.edit(), "bigshiftbuttonicon");
    }
}
