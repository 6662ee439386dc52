/*
 * Sets the viewer's loaded bitmap as the home screen wallpaper from a bottom sheet choice, then
 * closes the viewer. On API 24 and later the FLAG_SYSTEM call leaves the lock screen unchanged;
 * older levels use the plain setBitmap call.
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

public final class WallpaperApplyClickListener implements View.OnClickListener {

    public final BottomSheetDialog bottomSheetDialog;

    public final WallpaperViewAndSet wallpaperActivity;

    public WallpaperApplyClickListener(BottomSheetDialog bottomSheetDialog,
                                       WallpaperViewAndSet wallpaperActivity) {
        this.bottomSheetDialog = bottomSheetDialog;
        this.wallpaperActivity = wallpaperActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Dismissing first closes the sheet even when setting fails.
            this.bottomSheetDialog.dismiss();
            // A missing bitmap throws here, before any wallpaper is changed, and is handled by the
            // catch below.
            Bitmap bitmap = Objects.requireNonNull(this.wallpaperActivity.wallpaperBitmap);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.wallpaperActivity);
            if (Build.VERSION.SDK_INT >= 24) {
                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
            // Reached only after the wallpaper call succeeded, so a failure keeps the viewer open.
            this.wallpaperActivity.finish();
        } catch (Throwable throwable) {
            // Not loaded yet, or the wallpaper could not be set: the viewer stays for another try.
            Log.w("WallpaperApply", "Wallpaper not set", throwable);
        }
    }

}
