/*
 * Loads a layout from res/xml and keeps references to its first shift and done keys, so the
 * service can set their icons and the done key's label.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service

import android.content.Context
import android.content.res.Resources
import android.inputmethodservice.Keyboard
import android.view.inputmethod.EditorInfo

/**
 * A keyboard of res/xml that knows its shift (-1) and done/enter (-4) keys, so the service can give
 * them the theme's icons and the editor's action.
 */
@Suppress("DEPRECATION")
class CustomKeyboard(context: Context, xmlLayoutResId: Int) : Keyboard(context, xmlLayoutResId) {
    /**
     * The first key whose first code matches is used; null when the layout has no such key, and
     * callers then skip it.
     */
    val shiftKey: Key? = keys.firstOrNull { it.codes[0] == KEYCODE_SHIFT }
    val enterKey: Key? = keys.firstOrNull { it.codes[0] == KEYCODE_DONE }

    /**
     * Labels the done/enter key with the editor's action (Go, Search, Send, Next); for done and
     * plain enter it shows its icon.
     */
    fun setImeOptions(res: Resources, options: Int) {
        val key = enterKey ?: return
        // The mask keeps IME_FLAG_NO_ENTER_ACTION, so with the flag set the value never equals an
        // action constant. For example SEARCH plus the flag matches nothing and gives a null
        // label.
        key.label = when (options and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            EditorInfo.IME_ACTION_GO -> "Go"
            EditorInfo.IME_ACTION_SEARCH -> "Search"
            EditorInfo.IME_ACTION_SEND -> "Send"
            EditorInfo.IME_ACTION_NEXT -> "Next"
            else -> null
        }
    }
}
