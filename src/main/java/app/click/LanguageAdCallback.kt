/*
 * When a native ad finishes loading, this callback inflates the small native ad template and fills
 * it through NativeAdPopulator with its third argument set to true. The filled view then becomes
 * the only child of the given frame layout.
 */
package app.click

import android.app.Activity
import android.widget.FrameLayout
import app.util.NativeAdPopulator
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.LanguageActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R

 class LanguageAdCallback(val activity: Activity, val frameLayout: FrameLayout) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        activity.apply {
            frameLayout.apply {
                val adView = activity.layoutInflater
                    .inflate(R.layout.nativesmalltemplate, null) as NativeAdView

                NativeAdPopulator.populate(unifiedNativeAd, adView , true)

                // Old children are cleared before the new ad is added, so a later load replaces
                // the ad instead of stacking another one.
                removeAllViews()
                addView(adView)
            }
        }
      }
}
