/*
 * Turns an image handed to the overridden f as a Bitmap into PNG bytes. It then passes those bytes
 * to PrefsBytesWriter under the key "bluredapithemebg", together with an editor from the
 * ThemeGridAdapter's prefs.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

import util.PrefsBytesWriter;

public final class BlurredThemeBgCopyTarget extends e4.g_2 {
    /**
     * Its prefs field is assigned in ThemeGridAdapter.onCreateViewHolder, so f needs at least one
     * view holder to have been created first.
     */
    public final ThemeGridAdapter adapter;

    public BlurredThemeBgCopyTarget(ThemeGridAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public void f(Object resource, f4.d_2 transition) {
        Bitmap drawable = (Bitmap) resource;

        Bitmap bitmap = null;

        Drawable drawabl = new BitmapDrawable(drawable);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap = ((BitmapDrawable)drawabl).getBitmap();
        // A null resource gives a null bitmap here, so an empty byte array is written.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }

        byte[] byteArray = stream.toByteArray();

        String prefKey = "bluredapithemebg";
        byte[] byteArray2 = byteArray;
        SharedPreferences.Editor editor = adapter.prefs.edit();
        PrefsBytesWriter.write(byteArray2, 0, editor, prefKey);

    }

}
