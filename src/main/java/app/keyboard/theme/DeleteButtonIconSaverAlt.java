/*
 * Encodes a bitmap handed to the callback f as PNG and stores the bytes under deletebuttonicon in
 * the HotThemeAdapter's preferences.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.appcompat.widget.s2_2;

import java.io.ByteArrayOutputStream;

import util.PrefsBytesWriter;

public final class DeleteButtonIconSaverAlt extends e4.g_2 {
    public final HotThemeAdapter adapter;

    public DeleteButtonIconSaverAlt(HotThemeAdapter hotThemeAdapter) {
        super(100, 100);
        this.adapter = hotThemeAdapter;
    }

    @Override
    public final void f(Object obj, f4.d_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap outputBitmap = s2_2.b(bitmap);
        // Without a bitmap from s2_2.b the stream stays empty and zero bytes are passed on.
        if (outputBitmap != null) {
            // PNG is lossless, so the quality argument 100 does not change the encoded output.
            outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        SharedPreferences sharedPreferences = this.adapter.prefs;
        ta.h_2.c(sharedPreferences);
        PrefsBytesWriter.write(byteArray, 0, sharedPreferences.edit(), "deletebuttonicon");
    }
}
