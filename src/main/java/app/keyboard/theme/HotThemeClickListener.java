/*
 * Opens a theme detail dialog for one item of the hot adapter. The first entry of that item's list
 * fills the dialog layout and a fresh ApplyThemeClickListener. That listener later persists the
 * theme and dismisses the dialog stored here. The apply button reads as applied when the stored
 * "themeapi" preference matches this theme's background. After showing the dialog, an interstitial
 * ad is shown when one is held.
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
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItemHot;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemHot;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import ads.AdsHolder;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import ta.q_2;

public final class HotThemeClickListener implements View.OnClickListener {
    public final HotThemeAdapter adapter;
    /**
     * Index passed to getHotResponse, captured when the listener is created for a row.
     */
    public final int position;

    public HotThemeClickListener(HotThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HotThemeAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ResponseItemHot hotResponse = this$0.getHotResponse(position);
        // Each field is boxed in a q_2, and ApplyThemeClickListener receives these same
        // holders, reading them when apply is pressed.
        q_2 keyicon = new q_2();
        // A null response throws here. All fields come from index 0 of the list, so an empty list
        // throws IndexOutOfBoundsException.
        Intrinsics.checkNotNull(hotResponse);
        keyicon.t = hotResponse.getHotlist().get(0).getKey_icon();
        q_2 themebg = new q_2();
        themebg.t = hotResponse.getHotlist().get(0).getTheme();
        q_2 fontcolor = new q_2();
        fontcolor.t = hotResponse.getHotlist().get(0).getFont_color();
        q_2 keypreview = new q_2();
        keypreview.t = hotResponse.getHotlist().get(0).getKey_preview();
        q_2 themename = new q_2();
        themename.t = hotResponse.getHotlist().get(0).getName();
        q_2 specialbutton = new q_2();
        specialbutton.t = hotResponse.getHotlist().get(0).getSpecial_button();
        q_2 spacebutton = new q_2();
        spacebutton.t = hotResponse.getHotlist().get(0).getSpace_button();
        q_2 deletebutton = new q_2();
        deletebutton.t = hotResponse.getHotlist().get(0).getDelete_button();
        q_2 donebutton = new q_2();
        donebutton.t = hotResponse.getHotlist().get(0).getDone_button();
        q_2 smallshiftbutton = new q_2();
        smallshiftbutton.t = hotResponse.getHotlist().get(0).getSmallshift_button();
        q_2 bigshiftbutton = new q_2();
        bigshiftbutton.t = hotResponse.getHotlist().get(0).getBigshift_button();
        q_2 fontcoloricon = new q_2();
        fontcoloricon.t = hotResponse.getHotlist().get(0).getFontcolor_icon();
        // The entry thumb goes into the adapter's label field and must be non-null. The large
        // dialog image is loaded from that field further down.
        String thumb = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getThumb();
        Intrinsics.checkNotNullParameter(thumb, "<set-?>");
        this$0.label = thumb;
        AlertDialog.Builder builder = new AlertDialog.Builder(this$0.context);
        View inflater = LayoutInflater.from(this$0.context).inflate(R.layout.custom_dialog_layout, (ViewGroup)null);
        ImageView dialog_image = (ImageView)inflater.findViewById(R.id.thumbnail_image);
        ShapeableImageView dialog_image_s = (ShapeableImageView)inflater.findViewById(R.id.thumbnail_imagesmall);
        // The small image uses the response-level thumb with a placeholder, a different source
        // from the large image.
        Context glideContext = this$0.context;
        ((RequestBuilder)Glide.with(glideContext).load(hotResponse.getThumb())
                .placeholder(R.drawable.placeholderkeyboard)).into(dialog_image_s);
        TextView theme_name = (TextView)inflater.findViewById(R.id.theme_name);
        theme_name.setText((CharSequence)themename.t);
        TextView apply_theme = (TextView)inflater.findViewById(R.id.applythemedialog);
        // The adapter passed here gives ApplyThemeClickListener its editor, storage and the dialog
        // it dismisses.
        apply_theme.setOnClickListener(new ApplyThemeClickListener(this$0, keyicon, specialbutton, themebg, spacebutton, donebutton, deletebutton, smallshiftbutton, bigshiftbutton,
                fontcolor, fontcoloricon, keypreview, themename));
        SharedPreferences prefs = this$0.prefs;
        Intrinsics.checkNotNull(prefs);
        // The applied label is set only on an exact match with the saved "themeapi" value, which
        // ApplyThemeClickListener writes from this same background field.
        if (Intrinsics.areEqual(prefs.getString("themeapi", ""), themebg.t)) {
            Context appliedContext = this$0.context;
            Intrinsics.checkNotNull(appliedContext);
            apply_theme.setText(appliedContext.getResources().getString(R.string.applied));
        }

        builder.setView(inflater);
        builder.setCancelable(true);
        Context mContext = this$0.context;
        RequestManager requestManager = Glide.with(mContext);
        String thumbnailimage = this$0.label;
        if (thumbnailimage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thumbnailimage");
            throw null;
        }
        requestManager.load(thumbnailimage).into(dialog_image);
        // This assignment is the dialog ApplyThemeClickListener later reads. Each click replaces
        // it, so only the newest dialog is dismissed on apply.
        this$0.dialog = builder.create();
        Window dialogWindow = this$0.dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(17170445);
        }

        Dialog dialog = this$0.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }

        // The dialog is shown before the ad, so the ad covers it.
        dialog.show();
        if (AdsHolder.interstitialAd != null) {
            Context activityContext = this$0.context;
            Intrinsics.checkNotNull(activityContext);
            // Requires the adapter's context to be an Activity, or this cast throws.
            Activity mActivity = (Activity)activityContext;
            InterstitialAd interstitialAd = AdsHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(mActivity);
            }

            Log.d("dsjldlskdjsl", "onBindViewHolder: if ");
        }

        // This log runs on every click, whether or not an ad was shown.
        Log.d("dsjldlskdjsl", "onBindViewHolder: else ");
    }
}
