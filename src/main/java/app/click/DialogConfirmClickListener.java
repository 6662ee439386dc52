/*
 * Handles the confirm button of dialogs in two activities, chosen by the action code given at
 * construction. Action 0 expects a MainActivity owner: it closes its exit dialog, sets the static
 * interstitial flag and starts loading an interstitial if AdsHolder holds none. Any other code
 * expects a Language owner and moves on to MainActivity.
 */
package app.click;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Language.Language;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.AdsHolder;
import ads.InterstitialAdCallback;
import androidx.appcompat.app.AppCompatActivity;

public final class DialogConfirmClickListener implements View.OnClickListener {

    public final int action;

    public final AppCompatActivity owner;

    public DialogConfirmClickListener(AppCompatActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The owner must match the action, or the cast in the branch throws ClassCastException;
        // for example, action 0 with a Language owner.
        switch (this.action) {
            case 0:
                MainActivity activity = (MainActivity) this.owner;
                activity.exitDialog.dismiss();
                MainActivity.interstitialEnabled = true;
                // Preload an interstitial if none is cached yet.
                if (AdsHolder.interstitialAd == null) {
                    Log.d("sjdsdhsjdhksd", "loadAdInterstitialAds: true");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The ad unit id comes from the interstitial_id string resource.
                    // InterstitialAdCallback receives the loaded ad, so nothing is stored here.
                    InterstitialAd.load(activity, activity.getResources().getString(R.string.interstitial_id), adRequest,
                            new InterstitialAdCallback(activity));
                }
                return;
            default:
                Language language = (Language) this.owner;
                language.startActivity(new Intent(language, MainActivity.class));
                // Finishing the Language screen after starting MainActivity takes it off the back
                // stack, so pressing back in MainActivity does not return to it.
                language.finish();
                return;
        }
    }
}
