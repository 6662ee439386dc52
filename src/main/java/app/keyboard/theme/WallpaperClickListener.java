/*
 * Handles a tap on a wallpaper thumbnail. It opens WallpaperViewAndSet with the item's wall_thumb
 * as the "CurrentWallpaper" extra, then, when AdsHolder.interstitialAd is set, shows that ad on
 * the adapter's activity.
 */
package app.keyboard.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.WallpaperViewAndSet;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.NewResponseItem;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.AdsHolder;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final NewResponseItem item;

    @Override
    public final void onClick(View it) {
        WallpaperAdapter mAapter = this.adapter;
        NewResponseItem item = this.item;
        ta.h_2.f(mAapter, "this$0");
        Intent intent2 = new Intent(mAapter.context, WallpaperViewAndSet.class);
        intent2.putExtra("CurrentWallpaper", item.getWall_thumb());
        Context context = mAapter.context;
        ta.h_2.c(context);
        // The viewer is requested first, so the interstitial is shown only after the new activity
        // has been asked for.
        context.startActivity(intent2);
        if (AdsHolder.interstitialAd != null) {
            Context context2 = mAapter.context;
            ta.h_2.c(context2);
            // The adapter's context, taken from the RecyclerView parent in onCreateViewHolder,
            // must be an Activity, or this cast throws ClassCastException.
            Activity activity2 =  (Activity) context2;
            // The static field is copied to a local and checked again, so the show call uses one
            // value even if the field changes between the two reads.
            InterstitialAd interstitialAd = AdsHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(activity2);
            }
            Log.d("dsjldlskdjsl", "onBindViewHolder: if ");
        }

    }

    public WallpaperClickListener(WallpaperAdapter adapter, NewResponseItem item) {
        this.adapter = adapter;
        this.item = item;
    }


}
