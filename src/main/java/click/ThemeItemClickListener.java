/*
 * Puts the tapped thumbnail's resource id into the editor's preferences and clears any own-image
 * URI, so the save step's theme-image branch applies. It then lets the editor re-read its
 * preferences.
 */
package click;

import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

/**
 * A tap on one of the editor's background thumbnails, whose view id is its index in themeImages:
 * stores it as "theme_bg" in place of an own image and previews it.
 */
public final class ThemeItemClickListener implements View.OnClickListener {
    public final CreateMyOwnTheme theme;

    public ThemeItemClickListener(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void onClick(View view) {
        // The view id must be a valid index into themeImages, or get throws.
        theme.getPrefsEditor().putInt("theme_bg", theme.getThemeImages().get(view.getId()));
        theme.getPrefsEditor().putString("bg_uri", "");
        theme.getPrefsEditor().commit();
        // Runs after commit, so the refresh sees the new values.
        theme.refreshPreferences();
    }
}
