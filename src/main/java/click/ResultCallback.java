/*
 * Receives the cropped image's URI from the activity result API and saves it in the editor's
 * preferences.
 */
package click;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

/**
 * The cropped own image: stored as "bg_uri" in place of a theme image or colour, then previewed.
 * A cancelled crop (null) changes nothing.
 */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final CreateMyOwnTheme theme;

    public ResultCallback(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        theme.getPrefsEditor().putString("bg_uri", uri.toString());
        theme.getPrefsEditor().putInt("theme_bg", 0);
        theme.getPrefsEditor().putInt("bg_color", 0);
        // One commit after the three puts writes them together and synchronously, before
        // refreshPreferences runs.
        theme.getPrefsEditor().commit();
        theme.refreshPreferences();
    }
}
