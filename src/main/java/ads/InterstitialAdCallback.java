/*
 * Receives the result of an interstitial load and publishes it through the static AdsHolder field,
 * so the next ThemeDialog shows whichever ad loaded last.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps a loaded interstitial in AdsHolder; a failed load leaves none there.
 */
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {

    public InterstitialAdCallback(Context context) {
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // Replaces any ad kept before, so the last successful load wins.
        AdsHolder.interstitialAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("sjdsdhsjdhksd", "loadAdInterstitialAds: " + error.getMessage());
        // Clearing the field drops an older ad, so a failure never leaves a previous ad for
        // ThemeDialog to show.
        AdsHolder.interstitialAd = null;
    }
}
