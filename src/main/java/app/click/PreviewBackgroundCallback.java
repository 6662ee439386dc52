/*
 * Sets the bitmap it receives as the background of PreviewActivity's preview view, wrapped in a
 * BitmapDrawable.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.target.Target;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.PreviewActivity;

/**
 * Shows the loaded theme background behind the preview screen.
 */
public final class PreviewBackgroundCallback extends e4.g_2 {
    public final PreviewActivity activity;

    public PreviewBackgroundCallback(PreviewActivity activity) {
        // SIZE_ORIGINAL in both dimensions asks Glide for the image at its full size, not scaled
        // to the view.
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        this.activity = activity;
    }

    @Override
    public final void f(Object resource, f4.d_2 transition) {
        // Passing the resources gives the drawable the activity's screen density.
        activity.previewBackground.setBackground(new BitmapDrawable(activity.getResources(), (Bitmap) resource));
    }
}
