/*
 * A click listener for MyThemes that starts CreateMyOwnTheme when built with action 0; any other
 * action value makes the click do nothing.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MyThemes;

/**
 * Action 0 opens the theme editor from MyThemes.
 */
public final class AddCustomClickListener implements View.OnClickListener {
    public final MyThemes activity;
    /**
     * Selects the behaviour; only 0 is handled here.
     */
    public final int action;

    public AddCustomClickListener(MyThemes activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.startActivity(new Intent(activity, CreateMyOwnTheme.class));
        }
    }
}
