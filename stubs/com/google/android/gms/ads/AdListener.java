// Stand-in for the Google Mobile Ads SDK's AdListener, written for this project.
// Holds only the members the app calls; callers override what they need.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
