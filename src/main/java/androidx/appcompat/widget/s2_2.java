/*
 * The image targets' bitmap step before compressing: it gives back the bitmap as loaded (null for
 * null), and the targets treat a null result.
 */
package androidx.appcompat.widget;

import android.graphics.Bitmap;

public final class s2_2 {
    private s2_2() {
    }

    /**
     * Returns the same instance, so compressing the result reads the caller's bitmap and a later
     * recycle affects both.
     */
    public static Bitmap b(Bitmap bitmap) {
        return bitmap;
    }
}
