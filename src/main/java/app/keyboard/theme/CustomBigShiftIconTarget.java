/*
 * Saves the big shift icon that CustomApplyClickListener loads for a ForYouAdapter theme: the
 * bitmap delivered to f is passed through s2_2.b, encoded as PNG, and written under
 * bigshiftbuttonicon through a new editor from the adapter's preferences.
 */
package app.keyboard.theme;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.appcompat.widget.s2_2;

import java.io.ByteArrayOutputStream;

import util.PrefsBytesWriter;

public final class CustomBigShiftIconTarget extends e4.g_2 {
    public final ForYouAdapter owner;

    public CustomBigShiftIconTarget(ForYouAdapter forYouAdapter) {
        super(100, 100);
        this.owner = forYouAdapter;
    }

    @Override
    public final void f(Object obj, f4.d_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap copy = s2_2.b(bitmap);
        // If s2_2.b returns null, nothing is compressed and an empty byte array is written for the
        // key.
        if (copy != null) {
            copy.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        ForYouAdapter forYouAdapter = this.owner;
        SharedPreferences sharedPreferences = forYouAdapter.preferences;
        ta.h_2.c(sharedPreferences);
        PrefsBytesWriter.write(byteArray, 0, sharedPreferences.edit(), "bigshiftbuttonicon");
    }
}
