/*
 * Dispatches one of two clicks by the action code. Code 0 opens a color picker on the theme
 * screen, seeded with its current default text color; TextColorPickCallback handles the result.
 * Any other code opens the MyThemes screen from the settings fragment.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MyThemes;

import app.fragment.SettingFragment;
import yuku.ambilwarna.AmbilWarnaDialog;

public final class ThemeMenuClickListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public ThemeMenuClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must match the action, a CreateMyOwnTheme for 0 and a SettingFragment otherwise,
        // or the cast throws.
        switch (this.action) {
            case 0:
                CreateMyOwnTheme theme = (CreateMyOwnTheme) this.target;
                new AmbilWarnaDialog(theme, theme.getDefaultTextColor(), new TextColorPickCallback(theme)).show();
                return;
            default:
                SettingFragment fragment = (SettingFragment) this.target;
                fragment.startActivity(new Intent(fragment.requireContext(), MyThemes.class));
                return;
        }
    }
}
