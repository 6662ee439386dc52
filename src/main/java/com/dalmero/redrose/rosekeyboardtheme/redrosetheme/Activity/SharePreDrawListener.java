/*
 * Builds a share from the wallpaper shown by WallpaperViewAndSet, running once on the first
 * pre-draw pass after it is registered. By then the image view has been measured and laid out, so
 * its width and height are set. It paints the view's drawable into a new bitmap of that size and
 * stores the bitmap in the media store. It then opens a chooser carrying the stored image's URI.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class SharePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Supplies the image view, the content resolver and the context that starts the chooser.
     */
    public final WallpaperViewAndSet activity;

    // Renders the shown wallpaper into a bitmap and offers it to a share chooser
    @Override
    public final boolean onPreDraw() {
        WallpaperViewAndSet wallpaperViewAndSet = this.activity;
        View view = wallpaperViewAndSet.wallpaperImage;
        // Removed first so the work runs once; left registered, every later frame would store
        // another image and open another chooser.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        View imageView = wallpaperViewAndSet.wallpaperImage;
        int width = imageView.getWidth();
        View imageView2 = wallpaperViewAndSet.wallpaperImage;
        // createBitmap throws when either size is zero, so this relies on the view having been
        // laid out.
        Bitmap createBitmap = Bitmap.createBitmap(width, imageView2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        ImageView child = wallpaperViewAndSet.wallpaperImage;
        Drawable drawable = child.getDrawable();
        // The drawable is stretched over the whole bitmap, so the saved image has the view's pixel
        // size rather than the drawable's own size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/png");

        String inserted = MediaStore.Images.Media.insertImage(wallpaperViewAndSet.getContentResolver(), createBitmap, "Image", null);
        // The media store gives null when it cannot keep the image; there is nothing to share then.
        if (inserted == null) {
            return true;
        }
        Uri parse = Uri.parse(inserted);
        intent.putExtra("android.intent.extra.STREAM", parse);

        wallpaperViewAndSet.startActivity(Intent.createChooser(intent, "Share Image"));
        // Returning true lets the current drawing pass go ahead.
        return true;
    }

    public SharePreDrawListener(WallpaperViewAndSet wallpaperViewAndSet) {
        this.activity = wallpaperViewAndSet;
    }
}
