package app.click;

import android.widget.Toast;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

import bc.g_2;

public final class TextColorPickCallback implements g_2.a_2 {

    public final CreateMyOwnTheme theme;

    public TextColorPickCallback(CreateMyOwnTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void b(g_2 dialog, int color) {
        // Also updates the field, so the next picker opened from ThemeMenuClickListener starts
        // with this color.
        this.theme.textColor = color;
        this.theme.editor.putInt("custom_text_color", color);
        this.theme.editor.commit();
        this.theme.updatePreview();
        this.theme.textColorPreview.setBackgroundColor(color);
    }

    @Override
    public final void a(g_2 dialog) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.theme, "Cancel", 0).show();
    }
}
