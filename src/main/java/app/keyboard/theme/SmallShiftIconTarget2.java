/*
 * Passes the delivered bitmap through s2_2.b, encodes the result as PNG and hands the bytes to
 * PrefsBytesWriter.write under "smallshiftbuttonicon", with a new editor from
 * ForYouAdapter.preferences.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.appcompat.widget.s2_2;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import util.PrefsBytesWriter;

public final class SmallShiftIconTarget2 extends e4.g_2 {
    public final ForYouAdapter adapter;

    public SmallShiftIconTarget2(ForYouAdapter adapter) {
        // Passes 100, 100 to the superclass, unlike the 300, 300 used by the background and space
        // targets.
        super(100, 100);
        this.adapter = adapter;
    }

    @Override
    public void f(Object resource, f4.d_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        ByteArrayOutputStream stream5 = new ByteArrayOutputStream();
        Bitmap bitmap5 = s2_2.b(bitmap);
        // A null result leaves the stream empty, and a zero-length array is written.
        if (bitmap5 != null) {
            bitmap5.compress(Bitmap.CompressFormat.PNG, 100, stream5);
        }
        byte[] smallshift = stream5.toByteArray();

        SharedPreferences sp = adapter.preferences;
        Objects.requireNonNull(sp);
        PrefsBytesWriter.write(smallshift, 0, sp.edit(), "smallshiftbuttonicon");
    }
}
