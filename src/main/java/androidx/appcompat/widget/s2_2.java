/*
 * A static bitmap helper of the app's that its build placed in a library package; the image
 * targets call it under this name and treat a null result. It gives back the bitmap as loaded
 * (null for null).
 */
package androidx.appcompat.widget;

import android.graphics.Bitmap;

public final class s2_2 {
    private s2_2() {
    }

    public static Bitmap b(Bitmap bitmap) {
        return bitmap;
    }
}
