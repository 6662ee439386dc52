/*
 * Stores a bitmap handed to the callback f as PNG bytes under specialkeybgdrawable in the
 * HotThemeAdapter's preferences.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;

import util.PrefsBytesWriter;

public final class SpecialKeyBackgroundSaverAlt extends e4.g_2 {
    public final HotThemeAdapter adapter;

    public SpecialKeyBackgroundSaverAlt(HotThemeAdapter hotThemeAdapter) {
        super(300, 300);
        this.adapter = hotThemeAdapter;
    }

    @Override
    public final void f(Object obj, f4.d_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        // The BitmapDrawable wraps this same bitmap and getBitmap returns it, so a null input
        // reaches the null check below and leaves the stream empty.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap2 = bitmapDrawable.getBitmap();
        if (bitmap2 != null) {
            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        SharedPreferences sharedPreferences = this.adapter.prefs;
        ta.h_2.c(sharedPreferences);
        // A new editor is taken on each call, and the writer receives it together with the bytes.
        PrefsBytesWriter.write(byteArray, 0, sharedPreferences.edit(), "specialkeybgdrawable");
    }
}
