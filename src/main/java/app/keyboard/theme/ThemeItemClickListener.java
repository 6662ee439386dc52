/*
 * Opens the apply dialog for one ThemeAdapter row and then shows an interstitial ad if one is
 * held. onClick copies the row's first feature entry into twelve holders and inflates
 * custom_dialog_layout, filling its images and name. It wires the apply button to a
 * ThemeApplyClickListener built from those holders, and stores the new dialog in the adapter
 * before showing it. The adapter's label and dialog fields are replaced on each click, so they
 * reflect the row clicked most recently.
 */
package app.keyboard.theme;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItem;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItem;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import ads.AdsHolder;

public final class ThemeItemClickListener implements View.OnClickListener {
    /**
     * The index is fixed when the listener is created, so peek returns whatever item sits at that
     * index at click time.
     */
    public final int position;
    public final ThemeAdapter owner;

    public ThemeItemClickListener(ThemeAdapter themeAdapter, int position) {
        this.owner = themeAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ThemeAdapter themeAdapter = this.owner;
        ta.h_2.f(themeAdapter, "this$0");

        // Retrieve the item at the given position
        ResponseItem item = themeAdapter.peek(this.position);

        ta.q_2 keyIcon = new ta.q_2<>();
        // Every part comes from entry 0 of the feature list; later entries are never read here.
        ta.h_2.c(item);
        keyIcon.t = ((FeatureItem) item.getFeature().get(0)).getKey_icon();
        ta.q_2 themeBg = new ta.q_2<>();
        themeBg.t = ((FeatureItem) item.getFeature().get(0)).getTheme();
        ta.q_2 fontColor = new ta.q_2<>();
        fontColor.t = ((FeatureItem) item.getFeature().get(0)).getFont_color();
        ta.q_2 keyPreview = new ta.q_2<>();
        keyPreview.t = ((FeatureItem) item.getFeature().get(0)).getKey_preview();
        ta.q_2 themeName = new ta.q_2<>();
        themeName.t = ((FeatureItem) item.getFeature().get(0)).getName();
        ta.q_2 specialButton = new ta.q_2<>();
        specialButton.t = ((FeatureItem) item.getFeature().get(0)).getSpecial_button();
        ta.q_2 spaceButton = new ta.q_2<>();
        spaceButton.t = ((FeatureItem) item.getFeature().get(0)).getSpace_button();
        ta.q_2 deleteButton = new ta.q_2<>();
        deleteButton.t = ((FeatureItem) item.getFeature().get(0)).getDelete_button();
        ta.q_2 doneButton = new ta.q_2<>();
        doneButton.t = ((FeatureItem) item.getFeature().get(0)).getDone_button();
        ta.q_2 smallShiftButton = new ta.q_2<>();
        smallShiftButton.t = ((FeatureItem) item.getFeature().get(0)).getSmallshift_button();
        ta.q_2 bigShiftButton = new ta.q_2<>();
        bigShiftButton.t = ((FeatureItem) item.getFeature().get(0)).getBigshift_button();
        ta.q_2 fontColorIcon = new ta.q_2<>();
        fontColorIcon.t = ((FeatureItem) item.getFeature().get(0)).getFontcolor_icon();
        // The feature's thumb becomes label and fills the large image, while the small image below
        // uses the item's own getThumb.
        String thumb = ((FeatureItem) item.getFeature().get(0)).getThumb();

        themeAdapter.label = thumb;

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(themeAdapter.context);
        View dialogView = LayoutInflater.from(themeAdapter.context).inflate(R.layout.custom_dialog_layout, null);
        ImageView thumbnailImage = dialogView.findViewById(R.id.thumbnail_image);
        ShapeableImageView thumbnailImageSmall = dialogView.findViewById(R.id.thumbnail_imagesmall);
        Glide.with(themeAdapter.context).load(item.getThumb()).placeholder(R.drawable.placeholderkeyboard).into(thumbnailImageSmall);
        TextView themeNameText = dialogView.findViewById(R.id.theme_name);
        // The cast needs themeName.t to be a CharSequence or null.
        themeNameText.setText((CharSequence) themeName.t);
        TextView applyButton = dialogView.findViewById(R.id.applythemedialog);
        // When ta.h_2.a returns true for the stored themeapi value and this theme's background,
        // the button reads as applied; ThemeApplyClickListener writes themeapi through the
        // adapter's editor.
        if (ta.h_2.a(themeAdapter.prefs.getString("themeapi", ""), themeBg.t)) {
            applyButton.setText(themeAdapter.context.getResources().getString(R.string.applied));
        }
        // The apply listener is built before the dialog exists; it reads themeAdapter.dialog only
        // when clicked, after the assignment below.
        applyButton.setOnClickListener(new ThemeApplyClickListener(themeAdapter, keyIcon, specialButton, themeBg, spaceButton, doneButton, deleteButton, smallShiftButton, bigShiftButton, fontColor, fontColorIcon, keyPreview, themeName));
        builder.setView(dialogView);
        builder.setCancelable(true);
        Glide.with(themeAdapter.context).load(themeAdapter.label).into(thumbnailImage);
        themeAdapter.dialog = builder.create();
        Window window = themeAdapter.dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the inflated layout visible around the
            // content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        themeAdapter.dialog.show();
        // The ad is shown after the dialog, from the adapter's context cast to Activity, so that
        // context must be an Activity whenever an ad is held.
        if (AdsHolder.interstitialAd != null) {
            Activity activity = (Activity) themeAdapter.context;
            InterstitialAd interstitialAd = AdsHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
            Log.d("dsjldlskdjsl", "onBindViewHolder: if ");
        }
        Log.d("dsjldlskdjsl", "onBindViewHolder: else ");
    }
}
