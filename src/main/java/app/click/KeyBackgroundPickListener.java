/*
 * Applies a key background chosen in the grid dialog that ThemeOptionClickListener builds. It
 * closes the dialog, stores the color list entry at the clicked position under custom_key_bg,
 * commits, and has the theme screen reload its preferences.
 */
package app.click;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;

public final class KeyBackgroundPickListener implements AdapterView.OnItemClickListener {

    public final Dialog dialog;

    public final CreateMyOwnTheme theme;

    public KeyBackgroundPickListener(Dialog dialog, CreateMyOwnTheme theme) {
        this.dialog = dialog;
        this.theme = theme;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.dialog.dismiss();
        // position indexes the same list the grid's adapter was given, so tapping item 2 stores
        // getColorList().get(2).
        this.theme.getPrefsEditor().putInt("custom_key_bg", this.theme.getColorList().get(position));
        this.theme.getPrefsEditor().commit();
        this.theme.refreshPreferences();
    }
}
