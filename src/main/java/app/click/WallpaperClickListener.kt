/*
 * Action 0 opens a bottom sheet on the wallpaper screen with home, lock and both-screens choices.
 * Each choice's listener receives the dialog and the activity. Any other action reloads
 * GifsFragment through onload when a connected network is reported, and otherwise shows a toast.
 */
package app.click

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.fragment.GifsFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.WallpaperViewAndSet
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R

/**
 * The parameter order is action first, then target, and target is typed as Any. A target that
 * doesn't match the action fails only at the cast.
 */
class WallpaperClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (target as WallpaperViewAndSet).apply {
                    val dialog = BottomSheetDialog(this)
                    // This local view shadows the click parameter, so the findViewById lookups
                    // below search the inflated sheet.
                    val view: View = layoutInflater.inflate(R.layout.wallpaper_bottom_sheet, null)
                    dialog.setContentView(view)
                    dialog.show()
                    view.findViewById<TextView>(R.id.homescreen).setOnClickListener(
                        WallpaperApplyClickListener(dialog, this)
                    )
                    // The lock screen choice is wired to BottomSheetClickListener, while home
                    // screen and both screens use the WallpaperApply listeners.
                    view.findViewById<TextView>(R.id.lockscreen).setOnClickListener(
                        BottomSheetClickListener(dialog, this)
                    )
                    view.findViewById<TextView>(R.id.bothscreen).setOnClickListener(
                        WallpaperApplyBothClickListener(dialog, this)
                    )
                }
            }
            else -> (target as GifsFragment).apply {
                val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = connectivity.activeNetworkInfo
                // When the network is connected, the retry button is hidden and progress shown
                // before onload. Otherwise only the toast appears and the retry button stays
                // visible.
                if(info != null && info.isConnected) {
                    retrybutton.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    onload()
                }
                else{
                    Toast.makeText(requireContext() , "No Internet Connection ",
                        Toast.LENGTH_SHORT).show()
                }

            }
        }
    }
}
