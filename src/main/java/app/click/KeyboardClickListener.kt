/*
 * Action 0 toggles the wallpaper screen's set and share buttons, and 1 reloads Fragment3dInner
 * when a network is connected. Any other value drives the keyboard service: it handles one key
 * code, flips shift, shows the panel and second keyboard view, installs the num keyboard and
 * updates the shift key icon.
 */
package app.click

import android.content.ComponentCallbacks
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.fragment.Fragment3dInner
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.WallpaperViewAndSet
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomKeyboardService

class KeyboardClickListener(val target: ComponentCallbacks, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0->(target as WallpaperViewAndSet).apply {
                // loaded and the two buttons' visibility change together, so each click flips
                // both. A first click with loaded false shows the buttons and sets it to true.
                if(!loaded){
                    setWallpaperButton!!.visibility = View.VISIBLE
                    shareWallpaperButton!!.visibility = View.VISIBLE
                    loaded = true
                }else{
                    setWallpaperButton!!.visibility = View.GONE
                    shareWallpaperButton!!.visibility = View.GONE
                    loaded = false
                }
            }
            1->(target as Fragment3dInner).apply {
                val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = connectivity.activeNetworkInfo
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
            else-> (target as CustomKeyboardService).apply {
                handleKeyCode(48)
                // isShifted is inverted on every click, so two clicks restore its earlier value.
                isShifted = !isShifted
                keyboardView1!!.visibility = View.GONE
                keyboardPanel!!.visibility = View.VISIBLE
                keyboardView2!!.visibility = View.VISIBLE
                // The view and currentKeyboard both point at num; the shift-icon lines below act
                // on currentKeyboard, so this assignment has to come first.
                currentKeyboardView!!.keyboard = num
                currentKeyboard = num
                // imeOptions comes from currentEditorInfo, which must be non-null here or !!
                // throws.
                num!!.setImeOptions(resources, currentEditorInfo!!.imeOptions)
                // For Chinese and Hebrew the shift key icon is left as it is.
                if(currentLanguage != "Chinese" && currentLanguage != "Hebrew"){
                    // pick the shift key icon: the custom one, none while caps lock is on, or the default one
                    if (customTheme != null && !capsLock) {
                        currentKeyboard!!.shiftKey!!.icon = shiftIcon!!
                    } else if (capsLock) {
                        // With caps lock on, the method returns and the icon is left unchanged.
                        return
                    } else {
                        currentKeyboard!!.shiftKey!!.icon =
                            ContextCompat.getDrawable(
                                this@apply,R.drawable.smallshift)!!
                    }
                }
            }
        }
    }
}
