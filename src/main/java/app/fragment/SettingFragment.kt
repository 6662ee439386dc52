/*
 * Inflates the settings layout, connects its two menu rows to listeners that receive this
 * fragment, and binds the suggestion switch to a string value in ThemeStore.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.click.ThemeMenuClickListener
import app.click.ThemeOptionClickListener
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import store.ThemeStore

/**
 * The Settings tab: My themes, the keyboard's languages and the word-suggestion switch, which the
 * keyboard reads as ThemeStore "Dictionary".
 */
class SettingFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // Both rows pass 1 as the action code, which the two listeners interpret.
        view.findViewById<View>(R.id.mythemes).setOnClickListener(ThemeMenuClickListener(1, this))
        view.findViewById<View>(R.id.languages).setOnClickListener(ThemeOptionClickListener(1, this))
        val store = ThemeStore(requireContext())
        val suggestions = view.findViewById<SwitchCompat>(R.id.suggestionSwitch)
        // Only the exact string "true" checks the switch; a missing or other value leaves it off.
        suggestions.isChecked = store.get("Dictionary") == "true"
        // Each toggle saves "true" or "false" at once, the same strings the check above compares.
        suggestions.setOnCheckedChangeListener { _, checked -> store.save("Dictionary", checked.toString()) }
        return view
    }
}
