/*
 * Opens an AmbilWarna colour dialog for the theme editor when built with action 0; any other
 * action does nothing.
 */
package click;

import android.graphics.Color;
import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

import app.click.BackgroundColorPickCallback;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Action 0 opens the colour picker for the editor's keyboard background, starting from the stored
 * colour (white when none); BackgroundColorPickCallback stores the pick.
 */
public final class BackgroundClickListener implements View.OnClickListener {
    public final int action;
    public final CreateMyOwnTheme theme;

    public BackgroundClickListener(int action, CreateMyOwnTheme theme) {
        this.action = action;
        this.theme = theme;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            int color = theme.getPrefs().getInt("bg_color", 0);
            // A stored 0 counts as unset, so fully transparent black can never be the starting
            // colour; for example, 0xFF000000 starts the dialog at black, while 0 starts it at
            // white.
            new AmbilWarnaDialog(theme, color == 0 ? Color.WHITE : color, new BackgroundColorPickCallback(theme)).show();
        }
    }
}
