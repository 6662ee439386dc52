/*
 * Sets the viewer's loaded bitmap as wallpaper from a bottom sheet choice. On API 24 and later it
 * sets the home screen and then the lock screen in two separate calls. Below API 24 only the plain
 * setBitmap call runs, which has no lock screen option. The viewer is finished only when every
 * call succeeds.
 */
package app.click;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.WallpaperViewAndSet;

import java.util.Objects;

public final class WallpaperApplyBothClickListener implements View.OnClickListener {

    public final BottomSheetDialog bottomSheetDialog;

    public final WallpaperViewAndSet wallpaperActivity;

    public WallpaperApplyBothClickListener(BottomSheetDialog bottomSheetDialog,
                                           WallpaperViewAndSet wallpaperActivity) {
        this.bottomSheetDialog = bottomSheetDialog;
        this.wallpaperActivity = wallpaperActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The sheet is dismissed first, so it closes even when setting the wallpaper fails.
            this.bottomSheetDialog.dismiss();
            // requireNonNull turns a missing bitmap into an exception, which the catch below
            // handles, before any wallpaper changes.
            Bitmap bitmap = Objects.requireNonNull(this.wallpaperActivity.wallpaperBitmap);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.wallpaperActivity);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 24) {
                // A null crop hint uses the whole bitmap; true allows the wallpaper to be backed
                // up.
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
            // The field is read again here. If the lock screen step throws, the home screen keeps
            // the new wallpaper and the viewer is not finished.
            Bitmap secondBitmap = Objects.requireNonNull(this.wallpaperActivity.wallpaperBitmap);
            WallpaperManager secondWallpaperManager = WallpaperManager.getInstance(this.wallpaperActivity);
            if (sdkInt >= 24) {
                secondWallpaperManager.setBitmap(secondBitmap, null, true, WallpaperManager.FLAG_LOCK);
            }
            this.wallpaperActivity.finish();
        } catch (Throwable throwable) {
            // Not loaded yet, or the wallpaper could not be set: the viewer stays for another try.
            Log.w("WallpaperApply", "Wallpaper not set", throwable);
        }
    }

}
