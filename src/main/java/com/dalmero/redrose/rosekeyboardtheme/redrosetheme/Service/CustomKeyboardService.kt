/*
 * Runs the keyboard: onCreateInputView inflates the panels once, and onStartInputView resets each
 * new editor's shift state, view and theme. Key presses arrive in onKey, which commits text,
 * changes shift or switches panels. onKey and updateShift share isShifted, capsLock and
 * lastShiftTime; currentKeyboardView and currentKeyboard track what showLetters and the switch
 * codes last showed. The key view signals long presses through the static isLongPressed, which
 * onKey consumes.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionClickListener
import app.click.KeyboardClickListener
import app.fragment.RetryClickListener
import app.keyboard.theme.EmojiAdapter
import app.keyboard.theme.LanguageKeyboardAdapter
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import org.json.JSONArray
import store.ThemeStore

/**
 * The keyboard: letters (keyboardView1) and numbers and symbols (keyboardView2 in keyboardPanel)
 * over the applied theme's background, the in-keyboard language list (fragment), and the emoji and
 * clipboard panels that take the keyboard's place.
 */
@Suppress("DEPRECATION")
class CustomKeyboardService : InputMethodService(), KeyboardView.OnKeyboardActionListener {
    /**
     * Letter keyboard view; set in onCreateInputView, so it stays null until then.
     */
    var keyboardView1: CustomViewsKeyboardview? = null
    var keyboardView2: CustomViewsKeyboardview? = null
    /**
     * Which view and keyboard are shown; set by showLetters, the numbers code and the languages
     * code.
     */
    var currentKeyboardView: CustomViewsKeyboardview? = null
    var qwerty: CustomKeyboard? = null
    var num: CustomKeyboard? = null
    var currentKeyboard: CustomKeyboard? = null
    var currentEditorInfo: EditorInfo? = null
    var keyboardPanel: View? = null
    var fragment: View? = null
    var keyboardLayout: View? = null
    var inputLayout: View? = null
    var emojiView: View? = null
    var clipboardLayout: View? = null
    var clipboardListView: ListView? = null
    var clipboardAdapter: ArrayAdapter<String>? = null
    var keyboardBackground: ImageView? = null
    var isEmojiVisible = false
    var isShifted = false
    var capsLock = false
    var currentLanguage = "English"

    /** The applied downloaded theme (its key image URL), or null for the custom or default look. */
    var customTheme: String? = null
    var shiftIcon: Drawable? = null
    private var capsLockIcon: Drawable? = null
    /**
     * Time of the last shift tap, for the double-tap test in onKey.
     */
    private var lastShiftTime = 0L

    override fun onCreate() {
        // Set before super.onCreate, so views inflated from this service resolve attributes
        // against AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate()
    }

    override fun onCreateInputView(): View {
        // The key views take the service itself as their context.
        val root = LayoutInflater.from(this).cloneInContext(this).inflate(R.layout.keyboard_view, null)
        keyboardView1 = root.findViewById(R.id.keyboardView1)
        keyboardView2 = root.findViewById(R.id.keyboardView2)
        keyboardPanel = root.findViewById(R.id.keyboardPanel)
        fragment = root.findViewById(R.id.fragment)
        keyboardLayout = root.findViewById(R.id.keyboardLayout)
        inputLayout = root.findViewById(R.id.inputLayout)
        emojiView = root.findViewById(R.id.emojiView)
        clipboardLayout = root.findViewById(R.id.clipboardLayout)
        clipboardListView = root.findViewById(R.id.clipboardListView)
        keyboardBackground = root.findViewById(R.id.keyboardBackground)
        // Both keyboards are built here and share this service as action listener; later theming
        // changes their Key objects in place.
        qwerty = CustomKeyboard(this, R.xml.qwerty)
        num = CustomKeyboard(this, R.xml.num)
        keyboardView1!!.keyboard = qwerty
        keyboardView2!!.keyboard = num
        keyboardView1!!.setOnKeyboardActionListener(this)
        keyboardView2!!.setOnKeyboardActionListener(this)
        // Key previews are off for both views.
        keyboardView1!!.isPreviewEnabled = false
        keyboardView2!!.isPreviewEnabled = false
        currentKeyboardView = keyboardView1
        currentKeyboard = qwerty
        // Read from the same file and key that LanguageSelectedCallback writes; "English" when
        // nothing is stored.
        currentLanguage = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
            .getString("keyboardlangshared", null) ?: "English"

        val languages = ArrayList(resources.getStringArray(R.array.keyboard_languages).toList())
        val languageList = root.findViewById<RecyclerView>(R.id.languageList)
        languageList.layoutManager = LinearLayoutManager(this)
        // A pick from this list calls LanguageSelectedCallback.
        languageList.adapter = LanguageKeyboardAdapter(languages, LanguageSelectedCallback(this))
        root.findViewById<View>(R.id.moreLanguages).setOnClickListener(ActionClickListener(this, 3))
        root.findViewById<View>(R.id.emojiBack).setOnClickListener(RetryClickListener(this, 1))
        root.findViewById<View>(R.id.clipboardBack).setOnClickListener(RetryClickListener(this, 1))
        return root
    }

    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        currentEditorInfo = info
        currentInputConnection?.let {
            keyboardView1?.setInputConnection(it)
            keyboardView2?.setInputConnection(it)
        }
        // Labels the enter key for this editor's action before anything is drawn.
        qwerty?.setImeOptions(resources, info.imeOptions)
        num?.setImeOptions(resources, info.imeOptions)
        // Each new editor starts without shift or caps lock; applyTheme's updateShift then redraws
        // the letters in lower case.
        isShifted = false
        capsLock = false
        showLetters()
        // Hides any emoji or clipboard panel left open from the last editor.
        handleClick()
        applyTheme()
    }

    /**
     * Draws the stored theme: the background from ThemeStore's custom background (an image URI or
     * a colour), else the downloaded "themebackgroundapi", else the default; and, with a downloaded
     * theme, its shift, done and delete icons, else the defaults.
     */
    fun applyTheme() {
        val store = ThemeStore(this)
        val customBackground = store.get("customkeyboardbg")
        val backgroundColor = store.get("keyboardbgcolor")
        // customkeyboardbg wins, then keyboardbgcolor, then a stored Base64 background, then the
        // packaged image. A saved theme with a colour and no image has customkeyboardbg "" and
        // keyboardbgcolor "-15654349", so the second branch runs.
        when {
            !customBackground.isNullOrEmpty() -> keyboardBackground?.setImageBitmap(
                contentResolver.openInputStream(Uri.parse(customBackground))?.use { BitmapFactory.decodeStream(it) })
            !backgroundColor.isNullOrEmpty() && backgroundColor != "0" ->
                keyboardBackground?.setImageDrawable(ColorDrawable(backgroundColor.toInt()))
            else -> keyboardBackground?.setImageDrawable(
                storedImage("themebackgroundapi") ?: drawable(R.drawable.keyboard_bg))
        }
        customTheme = store.get("keyiconbg")
        // Stored icons are used only while keyiconbg is non-null, so after the save step stores
        // null the default icons return, even if Base64 icons remain stored.
        val themed = customTheme != null
        shiftIcon = (if (themed) storedImage("smallshiftbuttonicon") else null) ?: drawable(R.drawable.smallshift)
        capsLockIcon = (if (themed) storedImage("bigshiftbuttonicon") else null) ?: drawable(R.drawable.bigshift)
        val doneIcon = (if (themed) storedImage("donebuttonicon") else null) ?: drawable(R.drawable.done_key)
        val deleteIcon = (if (themed) storedImage("deletebuttonicon") else null) ?: drawable(R.drawable.delete_key)
        // Both keyboards get the same icons; KEYCODE_DELETE keys are found by their first code.
        for (keyboard in listOf(qwerty, num)) {
            keyboard ?: continue
            keyboard.enterKey?.icon = doneIcon
            keyboard.keys.filter { it.codes[0] == Keyboard.KEYCODE_DELETE }.forEach { it.icon = deleteIcon }
        }
        // Last, so the shift key takes the icons just loaded.
        updateShift()
    }

    /** An image a theme stored as Base64 PNG, or null when none is stored. */
    private fun storedImage(key: String): Drawable? {
        val encoded = getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).getString(key, null) ?: return null
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        // decodeByteArray gives null when the bytes are not an image, and the caller then uses the
        // default drawable.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * The resource must exist; a missing one throws at !!.
     */
    private fun drawable(resId: Int): Drawable = ContextCompat.getDrawable(this, resId)!!

    /** Shows the shift state on the keys: upper-case letters and the shift or caps-lock icon. */
    private fun updateShift() {
        val shifted = isShifted || capsLock
        for (keyboard in listOf(qwerty, num)) {
            keyboard ?: continue
            // Keyboard.isShifted changes how the view draws the keys.
            keyboard.isShifted = shifted
            keyboard.shiftKey?.icon = if (capsLock) capsLockIcon else shiftIcon
            for (key in keyboard.keys) {
                val label = key.label ?: continue
                // Only one-letter labels change case, so labels such as "Go" or "Next" stay as
                // set.
                if (label.length == 1 && Character.isLetter(label[0])) {
                    key.label = if (shifted) label.toString().uppercase() else label.toString().lowercase()
                }
            }
        }
        // Redraws both views, since either may be visible.
        keyboardView1?.invalidateAllKeys()
        keyboardView2?.invalidateAllKeys()
    }

    /** Plays the key's click sound. */
    fun handleKeyCode(keyCode: Int) {
        val sound = when (keyCode) {
            Keyboard.KEYCODE_DELETE -> AudioManager.FX_KEYPRESS_DELETE
            // 10 is the newline character code and 32 the space character code, so they sound like
            // the return and space keys.
            Keyboard.KEYCODE_DONE, 10 -> AudioManager.FX_KEYPRESS_RETURN
            32 -> AudioManager.FX_KEYPRESS_SPACEBAR
            else -> AudioManager.FX_KEYPRESS_STANDARD
        }
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(sound)
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        // With no input connection the key is ignored, without a sound.
        val ic = currentInputConnection ?: return
        // This only marks the number view as current and leaves the switch itself to
        // KeyboardClickListener with mode 2; no sound plays.
        if (primaryCode == KEYCODE_NUMBERS) {
            currentKeyboardView = keyboardView2
            KeyboardClickListener(this, 2).onClick(keyboardView1!!)
            return
        }
        handleKeyCode(primaryCode)
        // A long press types the symbol drawn on the letter's key.
        if (isLongPressed) {
            // Cleared on every press, so a long-press flag is used once. A key with no symbol
            // falls through and types normally.
            isLongPressed = false
            LONG_PRESS_SYMBOLS[primaryCode]?.let {
                // The symbol replaces the letter and leaves the shift state unchanged.
                ic.commitText(it, 1)
                return
            }
        }
        when (primaryCode) {
            // Code 0 does nothing, though its click sound has already played.
            0 -> Unit
            Keyboard.KEYCODE_DELETE -> {
                // Deletes one character before the cursor, or replaces a selection with nothing.
                if (ic.getSelectedText(0).isNullOrEmpty()) ic.deleteSurroundingText(1, 0) else ic.commitText("", 1)
            }
            Keyboard.KEYCODE_SHIFT -> {
                val now = System.currentTimeMillis()
                // Caps lock goes off on the next tap. While shifted, a second tap within 500 ms
                // turns caps lock on, otherwise it toggles shift. Taps at 1000 and 1300 ms: shift,
                // then caps lock, as 300 < 500. Taps at 1000 and 1700 ms: shift on, then off
                // again.
                when {
                    capsLock -> {
                        capsLock = false
                        isShifted = false
                    }
                    isShifted && now - lastShiftTime < 500 -> capsLock = true
                    else -> isShifted = !isShifted
                }
                // Updated on every tap, so the 500 ms window is measured from the last tap.
                lastShiftTime = now
                updateShift()
            }
            Keyboard.KEYCODE_DONE -> {
                val options = currentEditorInfo?.imeOptions ?: 0
                val action = options and EditorInfo.IME_MASK_ACTION
                // The action is sent only when the editor gives one and does not set
                // IME_FLAG_NO_ENTER_ACTION, the same case in which CustomKeyboard labels the key.
                // Otherwise a newline is typed.
                if (options and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0 &&
                    action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED
                ) {
                    ic.performEditorAction(action)
                } else {
                    ic.commitText("\n", 1)
                }
            }
            KEYCODE_LETTERS -> {
                // Clears one-shot shift but keeps caps lock.
                isShifted = false
                showLetters()
                updateShift()
            }
            KEYCODE_LANGUAGES -> {
                // Shows the panel with the language list and hides both key views; the list's
                // callback brings the letters back.
                keyboardView1!!.visibility = View.GONE
                keyboardPanel!!.visibility = View.VISIBLE
                keyboardView2!!.visibility = View.GONE
                fragment!!.visibility = View.VISIBLE
                currentKeyboardView = keyboardView2
                currentKeyboard = num
            }
            else -> {
                // The code is used as one UTF-16 character; uppercase may give more than one
                // character.
                var text = primaryCode.toChar().toString()
                if (isShifted || capsLock) text = text.uppercase()
                ic.commitText(text, 1)
                // One-shot shift lasts one character; with caps lock, shift stays.
                if (isShifted && !capsLock) {
                    isShifted = false
                    updateShift()
                }
            }
        }
    }

    /** Back to the letter keyboard. */
    private fun showLetters() {
        // keyboardView2 sits in keyboardPanel, so hiding the panel hides the numbers even though
        // the view itself is set visible.
        keyboardPanel?.visibility = View.GONE
        fragment?.visibility = View.GONE
        keyboardView2?.visibility = View.VISIBLE
        keyboardView1?.visibility = View.VISIBLE
        currentKeyboardView = keyboardView1
        currentKeyboard = qwerty
    }

    /** Closes the emoji or clipboard panel and shows the keyboard again. */
    fun handleClick() {
        isEmojiVisible = false
        emojiView?.visibility = View.GONE
        clipboardLayout?.visibility = View.GONE
        keyboardLayout?.visibility = View.VISIBLE
        inputLayout?.visibility = View.VISIBLE
    }

    /** Fills the emoji panel: the recent emojis first, newest first, then the others. */
    fun setupEmojiView() {
        // "emoji" holds a JSON array of strings, "[]" when absent.
        val recent = JSONArray(PreferenceManager.getDefaultSharedPreferences(this).getString("emoji", "[]"))
        val emojis = ArrayList<String>()
        // Read from the end, so the last stored emoji comes first.
        for (i in recent.length() - 1 downTo 0) emojis.add(recent.getString(i))
        // Skips emojis already taken from the recent list, so each shows once: a recent list [a,
        // b] gives b, a, then every other emoji in resource order.
        resources.getStringArray(R.array.emojis).filterTo(emojis) { it !in emojis }
        val recycler = emojiView!!.findViewById<RecyclerView>(R.id.emojiRecycler)
        // Eight columns.
        recycler.layoutManager = GridLayoutManager(this, 8)
        recycler.adapter = EmojiAdapter(
            this, emojis, currentInputConnection, true, false, null,
            getSystemService(Context.AUDIO_SERVICE) as AudioManager
        )
    }

    override fun onPress(primaryCode: Int) {}

    override fun onRelease(primaryCode: Int) {}

    override fun onText(text: CharSequence?) {
        // Text from a key's text attribute is committed whole, without sound or shift handling.
        currentInputConnection?.commitText(text, 1)
    }

    override fun swipeLeft() {}

    override fun swipeRight() {}

    override fun swipeDown() {}

    override fun swipeUp() {}

    /**
     * A language picked in the keyboard's list: it becomes the current one, stored as
     * "keyboardlangshared" for the space bar, and the letters come back.
     */
    class LanguageSelectedCallback(val service: CustomKeyboardService) : (String) -> Unit {
        /**
         * Implements (String) -> Unit, so the adapter can call it as a function.
         */
        override fun invoke(language: String) {
            service.currentLanguage = language
            service.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).edit()
                .putString("keyboardlangshared", language)
                .apply()
            service.showLetters()
            // Redraws the letter keys so the new language shows.
            service.keyboardView1?.invalidateAllKeys()
        }
    }

    companion object {
        /** Set by the key view when the current press is a long press. */
        var isLongPressed = false

        /**
         * Custom codes, distinct from Keyboard's built-in codes from -1 to -6, used as key codes
         * in the res/xml layouts.
         */
        const val KEYCODE_NUMBERS = -98
        const val KEYCODE_LANGUAGES = -99
        const val KEYCODE_LETTERS = -999

        /** The symbol each letter key shows in its corner. */
        private val LONG_PRESS_SYMBOLS = mapOf(
            113 to "1", 119 to "2", 101 to "3", 114 to "4", 116 to "5", 121 to "6", 117 to "7",
            105 to "8", 111 to "9", 112 to "0", 97 to "@", 115 to "#", 100 to "€", 102 to "%",
            103 to "&", 104 to "-", 106 to "+", 107 to "(", 108 to ")", 122 to "*", 120 to "\"",
            99 to "'", 118 to ":", 98 to ";", 110 to "!", 109 to "?"
        )
    }
}
