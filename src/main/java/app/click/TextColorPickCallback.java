/*
 * Handles the picker result for the key text color. On OK it updates the theme screen's current
 * text color, saves it under custom_text_color, reloads preferences and recolors the font color
 * swatch. Cancel only shows a toast.
 */
package app.click;

import android.widget.Toast;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class TextColorPickCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final CreateMyOwnTheme theme;

    public TextColorPickCallback(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        // Setting the field first means the next picker that ThemeMenuClickListener opens starts
        // from this color.
        this.theme.setDefaultTextColor(color);
        this.theme.getPrefsEditor().putInt("custom_text_color", color);
        this.theme.getPrefsEditor().commit();
        this.theme.refreshPreferences();
        this.theme.getFontColorImage().setBackgroundColor(color);
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
        Toast.makeText(this.theme, "Cancel", 0).show();
    }
}
