/*
 * The short name under which the app's code extends Glide's CustomTarget: a sized target of a
 * bitmap that hands the loaded bitmap to f(...), which each of the app's targets overrides. No
 * target uses Glide's transition, so none is passed on.
 */
package e4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import f4.d_2;

public abstract class g_2 extends CustomTarget<Bitmap> {
    public g_2(int width, int height) {
        super(width, height);
    }

    /** Receives the loaded bitmap. */
    public abstract void f(Object resource, d_2 transition);

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        f(resource, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
