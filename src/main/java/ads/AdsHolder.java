/*
 * Shares one interstitial between InterstitialAdCallback, which writes it after each load, and
 * ThemeDialog, which shows it.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial ad loaded last, kept for the screens that show it; null until one has loaded.
 */
public final class AdsHolder {
    public static InterstitialAd interstitialAd;

    private AdsHolder() {
    }
}
