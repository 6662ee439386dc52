/*
 * Handles a tap on a GIF list item. It reads the bound item from the adapter, takes that item's
 * first theme, and builds a GridApplyClickListener with the nine Grid targets in the order that
 * listener indexes. It then shows the dialog through ThemeDialog and gives the dialog back to the
 * Apply listener.
 */
package app.keyboard.theme;

import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItemGifs;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItemGifs;

import ta.q_2;
import tasks.DelayedApplyRunnable;

/**
 * Opens the dialog of the GIF theme at a bound position, whose Apply uses the Grid* targets and
 * then opens the preview.
 */
public final class GridItemClickListener implements View.OnClickListener {
    public final GridAdapter adapter;
    public final int position;

    public GridItemClickListener(GridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ResponseItemGifs item = adapter.peek(position);
        // Only the first theme in the item's list is used; an empty list throws
        // IndexOutOfBoundsException here.
        FeatureItemGifs theme = item.getGifslist().get(0);
        adapter.thumbnailImage = theme.getThumb();
        q_2 themeBg = new q_2();
        themeBg.t = theme.getTheme();
        q_2 themeName = new q_2();
        themeName.t = theme.getName();
        e4.g_2[] targets = {new GridKeyBgTarget(adapter), new GridSpecialKeyBgTarget(adapter),
                new BlurredThemeBgTarget(adapter), new ThemeBackgroundApiTarget(adapter), new SpaceButtonIconTarget(adapter),
                new GridDoneIconTarget(adapter), new GridDeleteIconTarget(adapter), new SmallShiftIconTarget(adapter),
                new GridBigShiftIconTarget(adapter)};
        // true is saved as the "isgif" flag when Apply runs.
        GridApplyClickListener apply = new GridApplyClickListener(adapter.context, adapter.prefs, adapter.imageLoader,
                theme, true, targets, new DelayedApplyRunnable(adapter, themeBg, themeName, 0));
        adapter.dialog = ThemeDialog.show(adapter.context, item.getThumb(), theme, adapter.prefs, apply);
        // Assigned after show because the listener exists before the dialog does; onClick in the
        // Apply listener dismisses this dialog.
        apply.dialog = adapter.dialog;
    }
}
