/*
 * Hosts the two setup steps for the keyboard and a native ad. When the enable step has set
 * waitingForInputMethod, the next onResume checks whether this app's keyboard is now enabled and,
 * if so, opens the input method picker.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.click.ActionClickListener
import app.click.InputMethodPickerTask
import app.click.NativeAdCallback
import app.click.NativeAdLoadListener
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/**
 * Walks the user through turning the keyboard on: Enable (ActionClickListener 0) and Choose, which
 * opens the system's input method picker.
 */
class ApplyKeyboardActivity : AppCompatActivity() {
    /** Set while the user is in the input method settings from the enable sheet. */
    var waitingForInputMethod = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_keyboard)
        findViewById<View>(R.id.enableKeyboard).setOnClickListener(ActionClickListener(this, 0))
        findViewById<View>(R.id.chooseKeyboard).setOnClickListener {
            // Posted to the main looper, so the picker task runs after the click handler returns.
            Handler(Looper.getMainLooper()).post(InputMethodPickerTask(this))
        }
        // NativeAdCallback receives the loaded ad with the adNativeApply container; failures go to
        // NativeAdLoadListener.
        AdLoader.Builder(this, getString(R.string.nativeadvance_id))
            .forNativeAd(NativeAdCallback(this, findViewById(R.id.adNativeApply)))
            .withAdListener(NativeAdLoadListener())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun onResume() {
        super.onResume()
        // Back from the settings: once the keyboard is enabled, offer it as the default.
        if (waitingForInputMethod) {
            // Cleared before the check, so one return from the settings triggers at most one
            // check.
            waitingForInputMethod = false
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Matches on package name, so any enabled input method from this app counts.
            if (manager.enabledInputMethodList.any { it.packageName == packageName }) showSettings()
        }
    }

    /** Opens the input method picker, where the enabled keyboard can be made the default. */
    fun showSettings() {
        // Runs the same task as the Choose button, but 300 ms later instead of at once.
        Handler(Looper.getMainLooper()).postDelayed(InputMethodPickerTask(this), 300)
    }
}
