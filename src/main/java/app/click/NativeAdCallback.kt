/*
 * When a native ad finishes loading, this callback inflates the large native ad template and fills
 * it through NativeAdPopulator with its third argument set to false. The filled view then becomes
 * the only child of the given frame layout.
 */
package app.click

import android.widget.FrameLayout
import app.util.NativeAdPopulator
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.ApplyKeyboardActivity
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R

 class NativeAdCallback(val activity: ApplyKeyboardActivity, val frameLayout: FrameLayout) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        activity.apply {
            frameLayout.apply {
                val adView = activity.layoutInflater
                    .inflate(R.layout.nativelargetemplate, null) as NativeAdView

                NativeAdPopulator.populate(unifiedNativeAd, adView , false)

                // Old children are cleared before the new ad is added, so a later load replaces
                // the ad instead of stacking another one.
                removeAllViews()
                addView(adView)
            }
        }
      }
}
