/*
 * Handles MainActivity's drawer menu: two item ids start screens, and every pick closes the
 * drawer.
 */
package navigation;

import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.ApplyKeyboardActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Language.Language;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;
import com.google.android.material.navigation.NavigationView;

/**
 * The drawer's items: the app's language screen and the enable-keyboard screen. A pick closes the
 * drawer.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Other ids start nothing, but the drawer still closes.
        if (id == R.id.nav_language) {
            activity.startActivity(new Intent(activity, Language.class));
        } else if (id == R.id.nav_enable_keyboard) {
            activity.startActivity(new Intent(activity, ApplyKeyboardActivity.class));
        }
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the item as the selected one in the NavigationView.
        return true;
    }
}
