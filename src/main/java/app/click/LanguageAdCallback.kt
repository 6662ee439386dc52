package app.click

import android.widget.FrameLayout
import app.util.NativeAdPopulator
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.jx
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.LanguageActivity
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R

 /**
  * Shows a loaded native ad in frameLayout using the small template.
  */
 class LanguageAdCallback(val activity: LanguageActivity, val frameLayout: FrameLayout) : m5.b_2.c_2 {
    override fun a(unifiedNativeAd: jx) {
        activity.apply {
            frameLayout.apply {
                val adView = activity.layoutInflater
                    .inflate(R.layout.nativesmalltemplate, null) as NativeAdView

                NativeAdPopulator.populate(unifiedNativeAd, adView , true)

                // Clearing first means a later load replaces the shown ad instead of stacking a
                // second view.
                removeAllViews()
                addView(adView)
            }
        }
      }
}
