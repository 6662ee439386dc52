/*
 * Turns the editor's stored choices into one background string and writes the theme as a new
 * ThemeDatabase row. It then copies the key image, text colour and background to the preferences
 * and ThemeStore keys the keyboard service reads, and closes the editor. A zero or empty
 * preference value means nothing was chosen.
 */
package click;

import android.content.SharedPreferences;
import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import storage.ThemeDatabase;
import store.ThemeStore;
import utils.ThemeItem;

/**
 * Saves the edited theme: into ThemeDatabase for My themes, and to the keyboard, which reads the
 * key image as "key_bg_custom", the text colour as "text_color" and the background from ThemeStore
 * ("customkeyboardbg" as an image URI, else "keyboardbgcolor"). Then the editor closes.
 */
public final class SaveCustomClickListener implements View.OnClickListener {
    public final CreateMyOwnTheme theme;

    public SaveCustomClickListener(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = theme.getPrefs();
        int themeBg = prefs.getInt("theme_bg", 0);
        int bgColor = prefs.getInt("bg_color", 0);
        String uri = prefs.getString("bg_uri", "");
        // The background the editor's preview shows: a theme image, else a colour, else the
        // default image, else the own image.
        String background;
        // The order lets a theme image win over a colour, and a colour win over an own image. With
        // theme_bg 0, bg_color 0 and bg_uri "", the default image's resource URI is saved. With
        // theme_bg 0 and a non-zero bg_color, the string is "", so the keyboard falls through to
        // the colour.
        if (themeBg > 0) {
            background = resourceUri(themeBg);
        } else if (bgColor != 0) {
            background = "";
        } else if (uri.isEmpty()) {
            background = resourceUri(R.drawable.customtheme_yellowemoji);
        } else {
            background = uri;
        }
        int keyBg = prefs.getInt("custom_key_bg", 0);
        int textColor = prefs.getInt("custom_text_color", 0);
        // The 0 id is not written to the table, which assigns its own.
        new ThemeDatabase(theme).addTheme(new ThemeItem(0, background, bgColor, keyBg, textColor));

        theme.getPrefsEditor().putInt("key_bg_custom", keyBg);
        theme.getPrefsEditor().putInt("text_color", textColor);
        // commit writes synchronously, so the values are stored before finish runs.
        theme.getPrefsEditor().commit();
        ThemeStore store = new ThemeStore(theme);
        store.save("customkeyboardbg", background);
        // Saved as the colour's decimal text; no colour becomes "0", which the keyboard's
        // applyTheme treats as no colour.
        store.save("keyboardbgcolor", String.valueOf(bgColor));
        // No downloaded theme's key images any more: the keyboard takes the custom key image.
        store.save("keyiconbg", null);
        theme.finish();
    }

    private String resourceUri(int resId) {
        return "android.resource://" + theme.getPackageName() + "/" + resId;
    }
}
