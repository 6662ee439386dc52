/*
 * A shared Apply handler for the GIF and 3D theme dialogs. onClick starts an image load into each
 * of the nine targets, writes the theme's values to SharedPreferences and ThemeStore, dismisses
 * the dialog and posts the preview runnable on the main thread. The caller assigns the dialog
 * field after ThemeDialog.show returns, so it must be set before the button can be clicked.
 */
package app.keyboard.theme;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItem;

import imaging.GlideLoader;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import store.ThemeStore;

/**
 * Apply for the GIF and 3D lists, as the other lists apply: downloads each image part into its
 * list's target, stores the theme's values, closes the dialog and runs the preview 100 ms later.
 * The targets come in the order key, special key, rounded background, background, space, done,
 * delete, small shift, big shift.
 */
public final class GridApplyClickListener implements View.OnClickListener {
    public final Context context;
    public final SharedPreferences prefs;
    public final ThemeStore store;
    public final FeatureItem theme;
    public final boolean gif;
    public final e4.g_2[] targets;
    public final Runnable preview;
    /**
     * Not final, because the dialog that holds the Apply button is created after this listener;
     * onClick reads it without a null check.
     */
    public Dialog dialog;

    public GridApplyClickListener(Context context, SharedPreferences prefs, ThemeStore store, FeatureItem theme,
            boolean gif, e4.g_2[] targets, Runnable preview) {
        this.context = context;
        this.prefs = prefs;
        this.store = store;
        this.theme = theme;
        this.gif = gif;
        this.targets = targets;
        this.preview = preview;
    }

    @Override
    public final void onClick(View view) {
        // The background URL appears twice, at indices 2 and 3, so it loads into both the rounded
        // background target and the plain one.
        String[] urls = {theme.getKey_icon(), theme.getSpecial_button(), theme.getTheme(), theme.getTheme(),
                theme.getSpace_button(), theme.getDone_button(), theme.getDelete_button(),
                theme.getSmallshift_button(), theme.getBigshift_button()};
        for (int i = 0; i < urls.length; i++) {
            // A part with no URL keeps the image stored for it before.
            if (urls[i] == null || urls[i].isEmpty()) {
                continue;
            }
            RequestBuilder<Bitmap> request = GlideLoader.load(context, Uri.parse(urls[i]));
            // Only index 2 gets rounded corners with radius 25 and margin 2; the other targets
            // receive the image unchanged.
            if (i == 2) {
                request = request.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(25, 2)));
            }
            // targets needs at least nine entries in this order, or the indexing throws; the loads
            // run asynchronously and can finish after the writes below.
            request.into(targets[i]);
        }
        // commit() writes synchronously, so these values are stored before the preview runs.
        prefs.edit()
                .putInt("key_bg_custom", 0)
                .putInt("text_color", 0)
                .putString("themeapi", theme.getTheme())
                .putString("keyiconbg", theme.getKey_icon())
                .putString("fontcolor", theme.getFont_color())
                .putString("fontcoloricon", theme.getFontcolor_icon())
                .putBoolean("isgif", gif)
                .putBoolean("keypreviewboolean", false)
                .commit();
        // The same background URL goes to ThemeStore under both "themeapi" and "gifurl", while the
        // custom background is cleared and the background colour set to "0".
        store.save("themeapi", theme.getTheme());
        store.save("keypreview", theme.getKey_preview());
        store.save("keyiconbg", theme.getKey_icon());
        store.save("specialbtn", theme.getSpecial_button());
        store.save("gifurl", theme.getTheme());
        store.save("customkeyboardbg", "");
        store.save("keyboardbgcolor", "0");
        // A dialog the user has already closed is not dismissed again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The 100 ms delay lets the dialog close first; the image loads started above may still be
        // running when the preview runs.
        new Handler(Looper.getMainLooper()).postDelayed(preview, 100L);
    }
}
