/*
 * Handles the color picker result for the theme background. On OK it saves the chosen color in the
 * theme screen's preferences, clears the other background choices, recolors the preview swatch and
 * reloads preferences. Cancel only shows a toast.
 */
package app.click;

import android.widget.Toast;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class BackgroundColorPickCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final CreateMyOwnTheme theme;

    public BackgroundColorPickCallback(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        // Writing theme_bg as 0 and an empty bg_uri next to the color leaves the color as the only
        // background setting. The single commit below saves all three, so refreshPreferences sees
        // them together.
        this.theme.getPrefsEditor().putInt("bg_color", color);
        this.theme.getPrefsEditor().putInt("theme_bg", 0);
        this.theme.getPrefsEditor().putString("bg_uri", "");
        this.theme.getKeyColorShown().setBackgroundColor(color);
        this.theme.getPrefsEditor().commit();
        this.theme.refreshPreferences();
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
        Toast.makeText(this.theme, "Cancel", 0).show();
    }
}
