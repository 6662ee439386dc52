/*
 * Runnable that opens the system input method picker through the activity's InputMethodManager, so
 * the call can be posted and run later.
 */
package app.click

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.ApplyKeyboardActivity

class InputMethodPickerTask(val activity: ApplyKeyboardActivity) : Runnable {
    override fun run() {
        activity.apply {
            val manager: InputMethodManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showInputMethodPicker()
        }
    }
}
