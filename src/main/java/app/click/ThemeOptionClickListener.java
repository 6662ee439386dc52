/*
 * Dispatches by action code. Code 0 builds and shows the key background dialog on the theme
 * screen; any other code opens the language screen from the settings fragment. The dialog's grid
 * is filled from the theme screen's color list, and KeyBackgroundPickListener stores the tapped
 * entry and closes the dialog. The save and cancel buttons each get a listener that holds the same
 * dialog.
 */
package app.click;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.LanguageActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import app.fragment.SettingFragment;
import app.keyboard.theme.KeyBackgroundAdapter;

public final class ThemeOptionClickListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public ThemeOptionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CreateMyOwnTheme theme = (CreateMyOwnTheme) this.target;
                Dialog dialog = new Dialog(theme);
                // Window features must be requested before setContentView, or the dialog throws.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_for_key_selection);
                dialog.setTitle("Pick Background Image");
                // The lookup works only after setContentView; before it, findViewById would return
                // null.
                GridView gridView = (GridView) dialog.findViewById(R.id.grid_key_bg);
                // The adapter and KeyBackgroundPickListener read the same getColorList, so grid
                // positions match the indices the listener looks up.
                gridView.setAdapter(new KeyBackgroundAdapter(theme, theme.getColorList()));
                gridView.setOnItemClickListener(new KeyBackgroundPickListener(dialog, theme));
                dialog.findViewById(R.id.ll_save).setOnClickListener(new RetryDialogClickListener(dialog, 0));
                dialog.findViewById(R.id.ll_cancle).setOnClickListener(new DialogRetryClickListener(dialog, 0));
                dialog.show();
                return;
            default:
                // Any non-zero action code lands here and requires a SettingFragment target.
                SettingFragment fragment = (SettingFragment) this.target;
                fragment.startActivity(new Intent(fragment.requireContext(), LanguageActivity.class));
                return;
        }
    }
}
