/*
 * Launches PreviewActivity from a list adapter when run. The owner supplies the context and
 * thumbnail, and the two holders supply the background and the name, which are read only when run
 * executes.
 */
package tasks;

import android.content.Context;
import android.content.Intent;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.PreviewActivity;

import app.keyboard.theme.ForYouAdapter;
import app.keyboard.theme.GridAdapter;
import ta.q_2;

/**
 * Opens PreviewActivity with an applied theme's background, thumbnail and name. Kind 1 takes them
 * from a ForYouAdapter, any other kind from a GridAdapter.
 */
public final class DelayedApplyRunnable implements Runnable {
    public final Object owner;
    public final q_2 themeBg;
    public final q_2 themeName;
    public final int kind;

    public DelayedApplyRunnable(Object owner, q_2 themeBg, q_2 themeName, int kind) {
        this.owner = owner;
        this.themeBg = themeBg;
        this.themeName = themeName;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context;
        String thumbnail;
        // kind selects the cast, so an owner of the other adapter type fails here with
        // ClassCastException.
        if (kind == 1) {
            ForYouAdapter adapter = (ForYouAdapter) owner;
            context = adapter.context;
            thumbnail = adapter.thumbnailImage;
        } else {
            GridAdapter adapter = (GridAdapter) owner;
            context = adapter.context;
            thumbnail = adapter.thumbnailImage;
        }
        Intent intent = new Intent(context, PreviewActivity.class);
        // The holders' t fields are cast to String only at run time, so they must hold strings by
        // then.
        intent.putExtra("ThemevaluePreview", (String) themeBg.t);
        intent.putExtra("smallpreviewicon", thumbnail);
        intent.putExtra("themename", (String) themeName.t);
        // ApplyThemeTest checks these three extras on the started preview.
        context.startActivity(intent);
    }
}
