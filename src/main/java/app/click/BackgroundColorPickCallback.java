package app.click;

import android.widget.Toast;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

import bc.g_2;

public final class BackgroundColorPickCallback implements g_2.a_2 {

    public final CreateMyOwnTheme theme;

    public BackgroundColorPickCallback(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void b(g_2 dialog, int color) {
        // A solid color replaces any image background: theme_bg is reset to 0 and bg_uri is
        // cleared.
        this.theme.editor.putInt("bg_color", color);
        this.theme.editor.putInt("theme_bg", 0);
        this.theme.editor.putString("bg_uri", "");
        this.theme.backgroundPreview.setBackgroundColor(color);
        this.theme.editor.commit();
        this.theme.updatePreview();
    }

    @Override
    public final void a(g_2 dialog) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.theme, "Cancel", 0).show();
    }
}
