// Stand-in for the Google Mobile Ads SDK's InterstitialAd, written for this project.
// Holds only the members the app calls. No network: load delivers a plain ad on the
// main thread, and show displays nothing but a log line.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // Always succeeds, ignoring all but the callback; the SDK can fail instead.
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdLoaded(new InterstitialAd() { }));
    }

    public void show(Activity activity) {
        Log.d("Ads", "Interstitial ad shown");
    }
}
