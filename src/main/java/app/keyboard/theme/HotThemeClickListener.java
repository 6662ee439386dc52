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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItemHot;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemHot;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import da.AdsHolder;
import i5.InterstitialAd;
import ta.Intrinsics;
import ta.ValueRef;

/**
 * Opens the preview dialog for the hot theme at a fixed adapter position and wires its apply
 * button. It then shows an interstitial if one is loaded.
 */
public final class HotThemeClickListener implements View.OnClickListener {
    public final HotThemeAdapter adapter;
    public final int position;

    public HotThemeClickListener(HotThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        HotThemeAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the first item of the response's hot list is read. The response must be non-null
        // and the list must hold at least one item, or these calls throw.
        ResponseItemHot hotResponse = this$0.getHotResponse(position);
        // Each field is boxed in a ValueRef, and ApplyThemeClickListener receives these same
        // holders, reading them when apply is pressed.
        ValueRef keyicon = new ValueRef();
        Intrinsics.checkNotNull(hotResponse);
        keyicon.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getKey_icon();
        ValueRef themebg = new ValueRef();
        themebg.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getTheme();
        ValueRef fontcolor = new ValueRef();
        fontcolor.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getFont_color();
        ValueRef keypreview = new ValueRef();
        keypreview.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getKey_preview();
        ValueRef themename = new ValueRef();
        themename.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getName();
        ValueRef specialbutton = new ValueRef();
        specialbutton.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getSpecial_button();
        ValueRef spacebutton = new ValueRef();
        spacebutton.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getSpace_button();
        ValueRef deletebutton = new ValueRef();
        deletebutton.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getDelete_button();
        ValueRef donebutton = new ValueRef();
        donebutton.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getDone_button();
        ValueRef smallshiftbutton = new ValueRef();
        smallshiftbutton.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getSmallshift_button();
        ValueRef bigshiftbutton = new ValueRef();
        bigshiftbutton.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getBigshift_button();
        ValueRef fontcoloricon = new ValueRef();
        fontcoloricon.element = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getFontcolor_icon();
        String thumb = ((FeatureItemHot)hotResponse.getHotlist().get(0)).getThumb();
        // A null thumb throws here, before the adapter's thumbnailimage is overwritten.
        Intrinsics.checkNotNullParameter(thumb, "<set-?>");
        this$0.thumbnailimage = thumb;
        AlertDialog.Builder builder = new AlertDialog.Builder(this$0.context);
        View inflater = LayoutInflater.from(this$0.context).inflate(R.layout.custom_dialog_layout, (ViewGroup)null);
        ImageView dialog_image = (ImageView)inflater.findViewById(R.id.thumbnail_image);
        ShapeableImageView dialog_image_s = (ShapeableImageView)inflater.findViewById(R.id.thumbnail_imagesmall);
        // The small image loads the response's own thumb, while the large image further down loads
        // the first item's thumb.
        Context glideContext = this$0.context;
        ((RequestBuilder)androidx.lifecycle.o0_2.c(glideContext, glideContext, glideContext).load(hotResponse.getThumb())
                .l(R.drawable.placeholderkeyboard)).into(dialog_image_s);
        TextView theme_name = (TextView)inflater.findViewById(R.id.theme_name);
        theme_name.setText((CharSequence)themename.element);
        TextView apply_theme = (TextView)inflater.findViewById(R.id.applythemedialog);
        apply_theme.setOnClickListener(new ApplyThemeClickListener(this$0, keyicon, specialbutton, themebg, spacebutton, donebutton, deletebutton, smallshiftbutton, bigshiftbutton,
                fontcolor, fontcoloricon, keypreview, themename));
        SharedPreferences prefs = this$0.prefs;
        Intrinsics.checkNotNull(prefs);
        // ApplyThemeClickListener writes "themeapi", so a theme whose background URL matches the
        // stored one is labelled as applied.
        if (Intrinsics.areEqual(prefs.getString("themeapi", ""), themebg.element)) {
            Context appliedContext = this$0.context;
            Intrinsics.checkNotNull(appliedContext);
            apply_theme.setText(appliedContext.getResources().getString(R.string.applied));
        }

        AlertController.AlertParams params = builder.P;
        params.o = inflater;
        params.k = true;
        Context mContext = this$0.context;
        RequestManager requestManager = androidx.lifecycle.o0_2.c(mContext, mContext, mContext);
        String thumbnailimage = this$0.thumbnailimage;
        if (thumbnailimage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thumbnailimage");
            throw null;
        }
        requestManager.load(thumbnailimage).into(dialog_image);
        // The dialog is kept on the adapter so the apply listener can dismiss it after applying.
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

        dialog.show();
        // Showing the ad casts the adapter's context to Activity, and any other context throws
        // ClassCastException.
        if (AdsHolder.interstitialAd != null) {
            Context activityContext = this$0.context;
            Intrinsics.checkNotNull(activityContext);
            Activity mActivity = (Activity)activityContext;
            InterstitialAd interstitialAd = AdsHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(mActivity);
            }

            Log.d("dsjldlskdjsl", "onBindViewHolder: if ");
        }

        // This log runs on every click, including after the ad branch.
        Log.d("dsjldlskdjsl", "onBindViewHolder: else ");
    }
}
