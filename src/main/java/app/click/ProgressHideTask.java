/*
 * Ends MyThemes' loading state: it opens a ThemeDatabase, reads the saved themes into the
 * activity's fields, and then either shows the empty text or binds the themes to a two-column
 * grid.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MyThemes;

import storage.ThemeDatabase;

/**
 * Hides MyThemes' progress and shows the saved themes, or the "no themes" text when there are none.
 */
public final class ProgressHideTask implements Runnable {
    public final MyThemes activity;

    public ProgressHideTask(MyThemes activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressBar.setVisibility(View.GONE);
        // Each run opens a new ThemeDatabase and replaces the activity's database and theme list.
        activity.database = new ThemeDatabase(activity);
        activity.themes = activity.database.getThemes();
        // An empty list returns before the adapter is set, so the recycler keeps whatever adapter
        // it had.
        if (activity.themes.isEmpty()) {
            activity.noThemesText.setVisibility(View.VISIBLE);
            return;
        }
        activity.noThemesText.setVisibility(View.GONE);
        activity.themesAdapter.setThemes(activity.themes);
        // Two columns; the layout manager and adapter are set anew on each run.
        activity.themesRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        activity.themesRecycler.setAdapter(activity.themesAdapter);
    }
}
