/*
 * Wraps an image handed to the overridden f as a Bitmap in a BitmapDrawable, takes the bitmap back
 * out and encodes it as PNG. It stores the bytes through PrefsBytesWriter under
 * "themebackgroundapi", using an editor from the GridAdapter's prefs.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

import util.PrefsBytesWriter;

public final class ThemeBackgroundApiTarget extends e4.g_2 {
    public final GridAdapter adapter;

    public ThemeBackgroundApiTarget(GridAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public void f(Object resource, f4.d_2 transition) {
        // The cast throws ClassCastException if the loaded resource is not a Bitmap.
        Bitmap drawable = (Bitmap) resource;

        Bitmap bitmap = null;

        Drawable drawabl = new BitmapDrawable(drawable);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap = ((BitmapDrawable)drawabl).getBitmap();
        // PNG is lossless, so the quality of 100 does not change the bytes. A null bitmap leaves
        // the stored array empty.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }

        byte[] byteArray = stream.toByteArray();

        String prefKey = "themebackgroundapi";
        byte[] byteArray2 = byteArray;
        SharedPreferences.Editor editor = adapter.prefs.edit();
        PrefsBytesWriter.write(byteArray2, 0, editor, prefKey);

    }

}
