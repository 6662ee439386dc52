/*
 * Handles a click on a retry view by branching on kind and casting target to the matching type, so
 * a target of any other type throws ClassCastException.
 */
package app.fragment

import android.content.ComponentCallbacks
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomKeyboardService

// kind 0 retries loading in HotThemeFragment; any other kind forwards the click to the keyboard service
class RetryClickListener(val target: ComponentCallbacks, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val f = target as HotThemeFragment
                val connectivityManager =
                    f.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // With a connected network, the fragment hides the retry button, shows progress
                // and reloads through onload, which also cancels the earlier load. With no active
                // network info, or one that is not connected, it only shows a toast.
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    f.retrybutton.visibility = View.GONE
                    f.progressBar.visibility = View.VISIBLE
                    f.onload()
                } else {
                    Toast.makeText(
                        f.requireContext(),
                        "No Internet Connection ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                val s = target as CustomKeyboardService
                s.handleClick()
            }
        }
    }
}
