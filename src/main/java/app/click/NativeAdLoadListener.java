package app.click;

import android.util.Log;

/**
 * Only logs on a successful load; neither callback changes any state.
 */
public final class NativeAdLoadListener extends y4.c_2 {
    @Override
    public final void d() {
        Log.d("NativeAd", "Ad loaded successfully");
    }

    // Load failures are ignored.
    @Override
    public final void b(y4.k_2 error) {
    }
}
