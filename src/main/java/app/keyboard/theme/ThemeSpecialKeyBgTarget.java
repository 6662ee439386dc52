/*
 * Takes the image handed to f, encodes it as PNG and passes the bytes to PrefsBytesWriter.write
 * with a new editor from ThemeAdapter.prefs and the key "specialkeybgdrawable".
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import util.PrefsBytesWriter;

public final class ThemeSpecialKeyBgTarget extends e4.g_2 {
    public final ThemeAdapter adapter;

    public ThemeSpecialKeyBgTarget(ThemeAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public void f(Object resource, f4.d_2 transition) {
        // A non-Bitmap resource fails this cast; getBitmap on the wrapping drawable returns the
        // same bitmap.
        Bitmap bitmap = (Bitmap) resource;
        BitmapDrawable themeMiddleBackground = new BitmapDrawable(bitmap);
        ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
        Bitmap bitmap3 = themeMiddleBackground.getBitmap();
        if (bitmap3 != null) {
            // PNG ignores the quality value; a null bitmap leaves an empty array to be written.
            bitmap3.compress(Bitmap.CompressFormat.PNG, 100, stream3);
        }
        byte[] keyback = stream3.toByteArray();

        SharedPreferences sp = adapter.prefs;
        // Throws if ThemeAdapter has not yet created a view holder, because only
        // onCreateViewHolder sets prefs.
        Objects.requireNonNull(sp);
        PrefsBytesWriter.write(keyback, 0, sp.edit(), "specialkeybgdrawable");
    }
}
