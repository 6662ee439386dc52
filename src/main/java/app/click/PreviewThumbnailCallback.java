/*
 * Puts the bitmap it receives into PreviewActivity's small preview icon, requested at the image's
 * original size.
 */
package app.click;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.PreviewActivity;

/**
 * Shows the loaded theme thumbnail in the preview's small icon.
 */
public final class PreviewThumbnailCallback extends e4.g_2 {
    public final PreviewActivity activity;

    public PreviewThumbnailCallback(PreviewActivity activity) {
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        this.activity = activity;
    }

    @Override
    public final void f(Object resource, f4.d_2 transition) {
        // The resource is cast to Bitmap, so the request feeding this target must decode to a
        // bitmap.
        activity.smallPreviewIcon.setImageBitmap((Bitmap) resource);
    }
}
