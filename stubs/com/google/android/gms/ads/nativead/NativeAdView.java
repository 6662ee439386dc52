// Stand-in for the Google Mobile Ads SDK's NativeAdView, written for this project.
// Holds only the members the app calls: a FrameLayout that remembers its asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private View headlineView;
    private View bodyView;
    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    /**
     * The view is only stored: taps on it do nothing, whereas the SDK opens the ad after
     * setNativeAd.
     */
    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    /** Without an SDK there is nothing to register the ad with. */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
