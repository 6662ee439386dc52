/*
 * Builds and shows a theme dialog from a custom layout: two Glide thumbnail loads, the theme's
 * name, and the Apply button with the caller's listener. After the dialog appears, any
 * interstitial in AdsHolder is shown too, and that needs the context to be an Activity. The dialog
 * is returned so the caller can pass it to the Apply listener, which dismisses it.
 */
package app.keyboard.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItem;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.Objects;

import ads.AdsHolder;

/**
 * The theme dialog of the GIF and 3D lists, as the other lists build theirs: the item's and the
 * theme's thumbnails, the theme's name and Apply, which reads "applied" when the stored "themeapi"
 * is this theme's background. The cached interstitial is shown over it.
 */
final class ThemeDialog {
    private ThemeDialog() {
    }

    static AlertDialog show(Context context, String itemThumb, FeatureItem theme, SharedPreferences prefs,
            View.OnClickListener apply) {
        // Inflated with a null parent because the dialog window becomes the parent, so the root's
        // layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
        Glide.with(context).load(itemThumb).placeholder(R.drawable.placeholderkeyboard)
                .into((ImageView) view.findViewById(R.id.thumbnail_imagesmall));
        Glide.with(context).load(theme.getThumb()).into((ImageView) view.findViewById(R.id.thumbnail_image));
        ((TextView) view.findViewById(R.id.theme_name)).setText(theme.getName());
        TextView applyButton = view.findViewById(R.id.applythemedialog);
        // The label changes only on an exact match with the stored URL; otherwise the layout's own
        // text stays.
        if (Objects.equals(prefs.getString("themeapi", ""), theme.getTheme())) {
            applyButton.setText(context.getResources().getString(R.string.applied));
        }
        applyButton.setOnClickListener(apply);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(true).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        if (AdsHolder.interstitialAd != null) {
            // The cast throws ClassCastException when the context is not an Activity. The ad is
            // not cleared here, so the same object stays in AdsHolder until the next load
            // callback.
            AdsHolder.interstitialAd.show((Activity) context);
        }
        return dialog;
    }
}
