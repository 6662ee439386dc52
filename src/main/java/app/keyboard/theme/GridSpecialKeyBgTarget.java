/*
 * Saves the special-key background for a GridAdapter under "specialkeybgdrawable". Unlike
 * GridKeyBgTarget it skips s2_2.b: the bitmap is wrapped in a BitmapDrawable and read straight
 * back, so it is compressed as received.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;

import util.PrefsBytesWriter;

public final class GridSpecialKeyBgTarget extends e4.g_2 {
    public final GridAdapter adapter;

    public GridSpecialKeyBgTarget(GridAdapter adapter) {
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public final void f(Object resource, f4.d_2 transition) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable((Bitmap) resource);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        // If getBitmap returns null, nothing is compressed and zero bytes are written.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] last = byteArrayOutputStream.toByteArray();
        GridAdapter gridAdapter = this.adapter;
        SharedPreferences sharedPreferences = gridAdapter.prefs;
        // GridAdapter.prefs is assigned only in onCreateViewHolder, so saving requires a holder to
        // have been created first.
        ta.h_2.c(sharedPreferences);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        PrefsBytesWriter.write(last, 0, edit, "specialkeybgdrawable");
    }

   
}
