/*
 * Kind 0 dismisses the target as a Dialog. Any other kind treats the target as a
 * WallpaperFragmentInner and calls its setUp only when a connected network is reported; otherwise
 * it shows a short toast.
 */
package app.click

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import app.fragment.WallpaperFragmentInner

/**
 * The target is typed as OnCreateContextMenuListener because both Dialog and Fragment implement
 * that interface.
 */
class DialogRetryClickListener(val target: View.OnCreateContextMenuListener, val kind:Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind){
            0->(target as Dialog).dismiss()
            else->(target as WallpaperFragmentInner).apply {
                val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = connectivity.activeNetworkInfo
                if(info != null && info.isConnected){
                    // The retry button is hidden and progress is shown before setUp runs, so the
                    // user can't trigger a second retry during loading.
                    retrybutton.visibility =  View.GONE
                    progressBar.visibility = View.VISIBLE
                    setUp()
                }
                else{
                    Toast.makeText(requireContext() , "No Internet Connection ",
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
