/*
 * Lists the keyboard_languages string array in a vertical RecyclerView and passes taps to
 * LanguageClickCallback, then loads a native ad into adNativeLanguage.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.LanguageAdCallback
import app.click.NativeAdLoadListener
import app.keyboard.theme.LanguageClickCallback
import app.keyboard.theme.LanguageListAdapter
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/**
 * The keyboard's languages; a tap (LanguageClickCallback) makes one the keyboard's language.
 */
class LanguageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_keyboard)
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this)
        // Copied into an ArrayList because the adapter takes one; list order is the resource's
        // order.
        val languages = ArrayList(resources.getStringArray(R.array.keyboard_languages).toList())
        recycler.adapter = LanguageListAdapter(languages, LanguageClickCallback(this))
        // The same native ad unit as the apply screen, shown through LanguageAdCallback.
        AdLoader.Builder(this, getString(R.string.nativeadvance_id))
            .forNativeAd(LanguageAdCallback(this, findViewById(R.id.adNativeLanguage)))
            .withAdListener(NativeAdLoadListener())
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
