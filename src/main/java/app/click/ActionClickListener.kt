/*
 * Handles one click in one of four ways, chosen by the integer action code. The stored target is
 * cast to the type that code expects, so a target and code that don't match throw
 * ClassCastException when the click happens. Code 0 checks whether this package's keyboard is
 * enabled and is the default. Code 1 defers sharing to a pre-draw listener. Code 2 reloads content
 * only when a connected network is reported. Any other value switches the keyboard service back to
 * its main view and opens the language screen.
 */
package app.click

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import app.fragment.ForYouFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.ApplyKeyboardActivity
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.LanguageActivity
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.SharePreDrawListener
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.WallpaperViewAndSet
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomKeyboardService

class ActionClickListener(val target: ComponentCallbacks, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0-> (target as ApplyKeyboardActivity).apply {
                waitingForInputMethod = false
                val manager: InputMethodManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Matching is done on the text of the whole enabled list, so the package name
                // appearing anywhere in that text counts as enabled.
                val strings: String = manager.enabledInputMethodList.toString()
                val enabledInputMethodInfo: List<InputMethodInfo> =  manager.enabledInputMethodList
                if (strings.contains(packageName)) {
                    // our keyboard is enabled: act only when it is not the default input method
                    for (imi in enabledInputMethodInfo) {
                        // The secure setting holds the id of the default input method and is read
                        // again on each pass; only the enabled entry whose id equals it is
                        // examined.
                        if (imi.id == Settings.Secure.getString(
                                contentResolver,
                                Settings.Secure.DEFAULT_INPUT_METHOD
                            )
                        ) {
                            if (!imi.toString().contains(packageName))
                                showSettings()
                            // The method returns after the first match, whether or not settings
                            // were shown.
                            return
                        }
                    }
                    // If the keyboard is enabled but no enabled entry is the default, the click
                    // does nothing.
                    return
                }

                // This is reached only when the package is missing from the enabled list; the
                // sheet's enable button gets the dialog and activity through
                // BottomSheetClickListener.
                val dialog = BottomSheetDialog(this@apply)
                val view: View = layoutInflater.inflate(R.layout.bottomsheet_enable, null)
                dialog.setContentView(view)
                dialog.show()
                view.findViewById<TextView>(R.id.enable).setOnClickListener(
                    BottomSheetClickListener(dialog,this@apply)
                )
                Log.d("sdsdjsdsdkshds", "onCreate: ")
            }
            1->(target as WallpaperViewAndSet).apply{
                // Sharing waits for the window's next pre-draw pass; a null wallpaperImage throws
                // here.
                wallpaperImage!!.viewTreeObserver
                    .addOnPreDrawListener(SharePreDrawListener(this@apply))
            }
            2->(target as ForYouFragment).apply {
                val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = connectivity.activeNetworkInfo
                // activeNetworkInfo is null when there is no active network. In that case, or when
                // the network is not connected, only a toast is shown and the retry button stays
                // visible.
                if(info != null && info.isConnected){
                    retryButton.visibility =  View.GONE
                    progressBar.visibility = View.VISIBLE
                    loadContent()
                }
                else{
                    Toast.makeText(requireContext() , "No Internet Connection ",
                        Toast.LENGTH_SHORT).show()
                }
            }
            else->(target as CustomKeyboardService).apply {
                // Both views are dereferenced with !!, so a null fragment or keyboardView2 throws
                // before the activity starts.
                fragment!!.visibility=  View.GONE
                keyboardView2!!.visibility = View.VISIBLE
                val intent = Intent(this@apply, LanguageActivity::class.java)
                // The launch comes from a service context rather than an activity, which Android
                // requires to carry FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }
}
