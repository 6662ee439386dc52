/*
 * Handles a tap on a 3D list item in the same way GridItemClickListener handles GIF items. It uses
 * the 3D item's first theme, the ThemeGridAdapter copy targets, that adapter's ThemeStore and
 * false for the GIF flag. The Apply listener is built before the dialog and receives the dialog
 * after ThemeDialog.show returns.
 */
package app.keyboard.theme;

import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItem3D;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.ResponseItem3D;

import ta.q_2;

/**
 * Opens the dialog of the 3D theme at a bound position, whose Apply uses the ThemeGridAdapter
 * targets and then runs ThemePreviewRunnable.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeGridAdapter adapter;
    public final int position;

    public ThemeClickListener(ThemeGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ResponseItem3D item = adapter.peek(position);
        // getD3 must hold at least one theme; get(0) on an empty list throws.
        FeatureItem3D theme = item.getD3().get(0);
        adapter.thumbnailImage = theme.getThumb();
        q_2 themeBg = new q_2();
        themeBg.t = theme.getTheme();
        q_2 themeName = new q_2();
        themeName.t = theme.getName();
        // Nine targets in the order GridApplyClickListener indexes them: the URL at index i loads
        // into targets[i].
        e4.g_2[] targets = {new KeyBgTarget(adapter), new SpecialKeyBgTarget(adapter),
                new BlurredThemeBgCopyTarget(adapter), new ThemeBackgroundApiCopyTarget(adapter),
                new SpaceButtonIconCopyTarget(adapter), new DoneIconTarget(adapter), new DeleteIconTarget(adapter),
                new SmallShiftIconCopyTarget(adapter), new BigShiftIconTarget(adapter)};
        GridApplyClickListener apply = new GridApplyClickListener(adapter.context, adapter.prefs, adapter.themeStore,
                theme, false, targets, new ThemePreviewRunnable(adapter, themeBg, themeName));
        adapter.dialog = ThemeDialog.show(adapter.context, item.getThumb(), theme, adapter.prefs, apply);
        apply.dialog = adapter.dialog;
    }
}
