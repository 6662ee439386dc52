/*
 * Fills a native ad view from a NativeAd. It sets the headline, body and call-to-action texts on
 * views found by id, then registers those views so the ads SDK can track impressions and clicks on
 * them.
 */
package app.util

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object NativeAdPopulator {
    /**
     * Fills a native ad template with the ad's texts and registers the ad with its view. The small
     * template shows no body.
     */
    @JvmStatic
    fun populate(nativeAd: NativeAd, adView: NativeAdView, small: Boolean) {
        val headline = adView.findViewById<TextView>(R.id.ad_headline)
        val body = adView.findViewById<TextView>(R.id.ad_body)
        val callToAction = adView.findViewById<Button>(R.id.ad_call_to_action)
        headline.text = nativeAd.headline
        body.text = nativeAd.body
        body.visibility = if (small) View.GONE else View.VISIBLE
        callToAction.text = nativeAd.callToAction
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = callToAction
        // setNativeAd comes last, after all the asset views are assigned, so the ad is registered
        // with all of them.
        adView.setNativeAd(nativeAd)
    }
}
