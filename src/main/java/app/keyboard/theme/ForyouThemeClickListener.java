/*
 * Opens a theme detail dialog for one item of the "for you" adapter. It reads the first entry of
 * that item's list and copies each field into its own holder. It fills the custom dialog layout
 * with the name and two thumbnails, and wires the apply button to CustomApplyClickListener with
 * those holders. The button reads as applied when the stored "themeapi" preference equals this
 * theme's background. The dialog is created, stored on the adapter and shown, followed by an
 * interstitial ad when one is held.
 */
package app.keyboard.theme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItemForyou;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemForyou;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import ads.AdsHolder;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import ta.q_2;

public final class ForyouThemeClickListener implements View.OnClickListener {
    public final ForYouAdapter adapter;
    /**
     * Index passed to getForyouResponse; it is fixed when the listener is built, not read from the
     * clicked view.
     */
    public final int position;

    public ForyouThemeClickListener(ForYouAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ForYouAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ResponseItemForyou foryouResponse = adapter.getForyouResponse(position);
        q_2 keyicon = new q_2();
        // A null response throws here, before any dialog exists. Every field is read from index 0
        // of the list, so an empty list throws IndexOutOfBoundsException.
        Intrinsics.checkNotNull(foryouResponse);
        keyicon.t = foryouResponse.getForyoulist().get(0).getKey_icon();
        q_2 themebg = new q_2();
        themebg.t = foryouResponse.getForyoulist().get(0).getTheme();
        q_2 fontcolor = new q_2();
        fontcolor.t = foryouResponse.getForyoulist().get(0).getFont_color();
        q_2 keypreview = new q_2();
        keypreview.t = foryouResponse.getForyoulist().get(0).getKey_preview();
        q_2 themename = new q_2();
        themename.t = foryouResponse.getForyoulist().get(0).getName();
        q_2 specialbutton = new q_2();
        specialbutton.t = foryouResponse.getForyoulist().get(0).getSpecial_button();
        q_2 spacebutton = new q_2();
        spacebutton.t = foryouResponse.getForyoulist().get(0).getSpace_button();
        q_2 deletebutton = new q_2();
        deletebutton.t = foryouResponse.getForyoulist().get(0).getDelete_button();
        q_2 donebutton = new q_2();
        donebutton.t = foryouResponse.getForyoulist().get(0).getDone_button();
        q_2 smallshiftbutton = new q_2();
        smallshiftbutton.t = foryouResponse.getForyoulist().get(0).getSmallshift_button();
        q_2 bigshiftbutton = new q_2();
        bigshiftbutton.t = foryouResponse.getForyoulist().get(0).getBigshift_button();
        q_2 fontcoloricon = new q_2();
        fontcoloricon.t = foryouResponse.getForyoulist().get(0).getFontcolor_icon();
        // The entry's thumb is stored on the adapter and must be non-null, or
        // checkNotNullParameter throws.
        String thumb = ((FeatureItemForyou)foryouResponse.getForyoulist().get(0)).getThumb();
        Intrinsics.checkNotNullParameter(thumb, "<set-?>");
        adapter.thumbnailImage = thumb;
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        View customLayout = LayoutInflater.from(adapter.context).inflate(R.layout.custom_dialog_layout, (ViewGroup)null);
        ImageView dialog_image = (ImageView)customLayout.findViewById(R.id.thumbnail_image);
        ShapeableImageView dialog_image_s = (ShapeableImageView)customLayout.findViewById(R.id.thumbnail_imagesmall);
        // The small image loads the response-level thumb with a placeholder, while the large image
        // below uses the entry-level thumb saved on the adapter.
        Context glideContext = adapter.context;
        ((RequestBuilder)Glide.with(glideContext).load(foryouResponse.getThumb())
                .placeholder(R.drawable.placeholderkeyboard)).into(dialog_image_s);
        TextView theme_name = (TextView)customLayout.findViewById(R.id.theme_name);
        theme_name.setText((CharSequence)themename.t);
        TextView apply_theme = (TextView)customLayout.findViewById(R.id.applythemedialog);
        // The apply listener is attached whether or not this theme is already the applied one.
        apply_theme.setOnClickListener(new CustomApplyClickListener(adapter, keyicon, specialbutton, themebg, spacebutton, donebutton, deletebutton, smallshiftbutton, bigshiftbutton,
                fontcolor, fontcoloricon, keypreview, themename));
        SharedPreferences preferences = adapter.preferences;
        Intrinsics.checkNotNull(preferences);
        // areEqual compares null-safely against the stored address, defaulting to "". If they
        // differ, the button keeps the text from the layout.
        if (Intrinsics.areEqual(preferences.getString("themeapi", ""), themebg.t)) {
            Context appliedContext = adapter.context;
            Intrinsics.checkNotNull(appliedContext);
            apply_theme.setText(appliedContext.getResources().getString(R.string.applied));
        }

        builder.setView(customLayout);
        // Cancelable, so back or an outside tap can close it without applying.
        builder.setCancelable(true);
        Context mContext = adapter.context;
        RequestManager requestManager = Glide.with(mContext);
        String thumbnailimage = adapter.thumbnailImage;
        if (thumbnailimage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thumbnailimage");
            throw null;
        }
        requestManager.load(thumbnailimage).into(dialog_image);
        // A new dialog is built on every click and replaces the adapter's previous reference.
        adapter.dialog = builder.create();
        Window dialogWindow = adapter.dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(17170445);
        }

        Dialog dialog = adapter.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }

        // The dialog is shown first, so the interstitial appears over it.
        dialog.show();
        if (AdsHolder.interstitialAd != null) {
            Context activityContext = adapter.context;
            Intrinsics.checkNotNull(activityContext);
            // The adapter's context must be an Activity here; any other Context type fails this
            // cast.
            Activity mActivity = (Activity)activityContext;
            InterstitialAd interstitialAd = AdsHolder.interstitialAd;
            // The static field is read again before showing, and the ad is only shown when that
            // second read is non-null.
            if (interstitialAd != null) {
                interstitialAd.show(mActivity);
            }

            Log.d("dsjldlskdjsl", "onBindViewHolder: if ");
        }

        // This log line runs on every click, whether or not an ad was shown.
        Log.d("dsjldlskdjsl", "onBindViewHolder: else ");
    }
}
