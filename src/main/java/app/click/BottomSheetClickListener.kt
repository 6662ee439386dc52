/*
 * Handles the confirm button of two different bottom sheets and tells them apart by the runtime
 * type of target. The sheet is always dismissed first, then either the input method settings are
 * launched or the lock screen wallpaper is set from the viewer's loaded bitmap.
 */
package app.click

import android.app.WallpaperManager
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.ApplyKeyboardActivity
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.WallpaperViewAndSet
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet's button. On ApplyKeyboardActivity's enable sheet it opens the system's input
 * method settings; on the wallpaper sheet it sets the loaded wallpaper on the lock screen and closes
 * the viewer.
 */
class BottomSheetClickListener(val dialog: BottomSheetDialog, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        // Any target that is not an ApplyKeyboardActivity is cast to WallpaperViewAndSet, so
        // passing some other type throws ClassCastException here.
        when (target) {
            is ApplyKeyboardActivity -> target.apply {
                // Back from the settings, the activity offers the picker once the keyboard is on.
                waitingForInputMethod = true
                startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
            }
            else -> (target as WallpaperViewAndSet).apply {
                // Not loaded yet, or the wallpaper could not be set: the viewer stays for another try.
                try {
                    val bitmap = requireNotNull(wallpaperBitmap)
                    // The null crop hint uses the whole bitmap, true lets the system back up the
                    // image, and FLAG_LOCK limits the change to the lock screen; finish runs only
                    // if this call returns normally.
                    WallpaperManager.getInstance(this).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                    finish()
                } catch (e: Exception) {
                    Log.w("WallpaperApply", "Wallpaper not set", e)
                }
            }
        }
    }
}
