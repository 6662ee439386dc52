/*
 * Closes the app from MainActivity's exit prompt. The click logs the cached interstitial, then
 * finishAffinity ends this activity and the activities below it in its task that share its
 * affinity.
 */
package app.click;

import android.util.Log;
import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;

import ads.AdsHolder;

public final class ExitAppClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ExitAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Log.d("sjdsdhsjdhksd", "ExitDialog: " + AdsHolder.interstitialAd);
        this.activity.finishAffinity();
    }
}
