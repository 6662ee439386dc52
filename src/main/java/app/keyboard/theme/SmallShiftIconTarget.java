/*
 * Passes an image handed to the overridden f as a Bitmap through s2_2.b and encodes the result as
 * PNG. It hands the bytes to PrefsBytesWriter under "smallshiftbuttonicon", with an editor from
 * the GridAdapter's prefs.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.appcompat.widget.s2_2;

import java.io.ByteArrayOutputStream;

import util.PrefsBytesWriter;

public final class SmallShiftIconTarget extends e4.g_2 {
    public final GridAdapter adapter;

    public SmallShiftIconTarget(GridAdapter adapter) {
        super(100, 100);
        this.adapter = adapter;
    }

    @Override
    public void f(Object resource, f4.d_2 transition) {
        Bitmap drawable = (Bitmap) resource;
        Bitmap bitmap = null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap = s2_2.b(drawable);
        // If s2_2.b returns null, nothing reaches the stream and a zero-length array is written.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }

        byte[] byteArray = stream.toByteArray();

        String prefKey = "smallshiftbuttonicon";
        byte[] byteArray2 = byteArray;
        SharedPreferences.Editor editor = adapter.prefs.edit();
        PrefsBytesWriter.write(byteArray2, 0, editor, prefKey);

    }
}
