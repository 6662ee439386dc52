/*
 * Listens to native ad loads only to log successful ones. It keeps no state and holds no reference
 * to the ad or its view.
 */
package app.click;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdLoadListener extends AdListener {
    @Override
    public final void onAdLoaded() {
        Log.d("NativeAd", "Ad loaded successfully");
    }

    // Load failures are ignored.
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }
}
