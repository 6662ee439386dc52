/*
 * Types the tapped entry of a fixed phrase list into the current editor and closes the keyboard's
 * panel.
 */
package listeners

import android.view.View
import android.widget.AdapterView
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomKeyboardService

/**
 * A phrase picked in the keyboard's clipboard panel: typed into the editor, then the panel closes.
 */
class SuggestionClickListener(val service: CustomKeyboardService, val texts: Array<String>) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes texts, so the list must show texts in the same order. With no input
        // connection nothing is typed, but the panel still closes.
        service.currentInputConnection?.commitText(texts[position], 1)
        service.handleClick()
    }
}
