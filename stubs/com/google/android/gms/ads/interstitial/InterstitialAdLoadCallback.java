// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback, written for this
// project. Holds only the members the app calls; callers override what they need.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
