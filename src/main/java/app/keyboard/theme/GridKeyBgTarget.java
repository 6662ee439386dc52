/*
 * Stores the key background for a GridAdapter. The delivered bitmap passes through s2_2.b and is
 * PNG-compressed when non-null. The bytes go to PrefsBytesWriter.write under "keybgdrawable" with
 * an editor on the adapter's prefs.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.appcompat.widget.s2_2;

import java.io.ByteArrayOutputStream;

import util.PrefsBytesWriter;

public final class GridKeyBgTarget extends e4.g_2 {
    public final GridAdapter adapter;

    public GridKeyBgTarget(GridAdapter adapter) {
        // The background targets pass 300 and 300, where the icon targets pass 100 and 100.
        super(300, 300);
        this.adapter = adapter;
    }

    @Override
    public final void f(Object resource, f4.d_2 transition) {
        Bitmap bb = (Bitmap) resource;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Object scaled = s2_2.b(bb);
        if (scaled != null) {
            ((Bitmap) scaled).compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        // If s2_2.b returned null, an empty array is stored. GridAdapter.prefs must already be set
        // by onCreateViewHolder.
        byte[] last = byteArrayOutputStream.toByteArray();
        GridAdapter gridAdapter = this.adapter;
        SharedPreferences sharedPreferences = gridAdapter.prefs;
        ta.h_2.c(sharedPreferences);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        PrefsBytesWriter.write(last, 0, edit, "keybgdrawable");
    }

    
}
