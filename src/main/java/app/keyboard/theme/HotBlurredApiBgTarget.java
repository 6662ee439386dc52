/*
 * Takes the image handed to f, encodes it as PNG and passes the bytes to PrefsBytesWriter.write
 * with a new editor from HotThemeAdapter.prefs and the key "bluredapithemebg".
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import util.PrefsBytesWriter;

public final class HotBlurredApiBgTarget extends e4.g_2 {

    public final HotThemeAdapter adapter;

    public HotBlurredApiBgTarget(HotThemeAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public void f(Object resource, f4.d_2 transition) {
        // The resource must be a Bitmap or this cast throws; BitmapDrawable.getBitmap below
        // returns that same bitmap.
        Bitmap bitmap = (Bitmap) resource;
        BitmapDrawable themeBackgroundDrawable = new BitmapDrawable(bitmap);
        ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
        Bitmap bitmap2 = themeBackgroundDrawable.getBitmap();
        if (bitmap2 != null) {
            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, stream2);
        }
        byte[] api = stream2.toByteArray();
        SharedPreferences sp = adapter.prefs;
        // prefs is assigned only in HotThemeAdapter.onCreateViewHolder, so that must have run at
        // least once before this target fires.
        Objects.requireNonNull(sp);
        PrefsBytesWriter.write(api, 0, sp.edit(), "bluredapithemebg");
    }
}
