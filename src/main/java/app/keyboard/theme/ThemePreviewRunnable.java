/*
 * Opens PreviewActivity for a theme picked in ThemeGridAdapter. It passes the theme background
 * value, the adapter's thumbnailImage and the theme name as string extras. The two ta.q_2 holders
 * are read only when run executes, so their t fields must hold Strings by then or the casts throw.
 */
package app.keyboard.theme;

import android.content.Context;
import android.content.Intent;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.PreviewActivity;

public final class ThemePreviewRunnable implements Runnable {
    public final ThemeGridAdapter adapter;
    public final ta.q_2 themeBg;
    public final ta.q_2 themeName;

    @Override
    public final void run() {
        ThemeGridAdapter adapter = this.adapter;
        ta.q_2 themeBg = this.themeBg;
        ta.q_2 themeName = this.themeName;
        ta.h_2.f(adapter, "this$0");
        ta.h_2.f(themeBg, "$themebg");
        ta.h_2.f(themeName, "$themename");
        Context context = adapter.context;
        ta.h_2.c(context);
        Intent intent2 = new Intent(adapter.context, PreviewActivity.class);
        intent2.putExtra("ThemevaluePreview", (String) themeBg.t);
        String thumbnail = adapter.thumbnailImage;
        // Without a thumbnailImage the activity is never started. ta.h_2.l is called with the
        // field name, and if that call returns, throw null raises a NullPointerException.
        if (thumbnail == null) {
            ta.h_2.l("thumbnailimage");
            throw null;
        }
        intent2.putExtra("smallpreviewicon", thumbnail);
        intent2.putExtra("themename", (String) themeName.t);
        Context context2 = adapter.context;
        ta.h_2.c(context2);
        context2.startActivity(intent2);
    }

    public ThemePreviewRunnable(ThemeGridAdapter adapter, ta.q_2 themeBg, ta.q_2 themeName) {
        this.adapter = adapter;
        this.themeBg = themeBg;
        this.themeName = themeName;
    }


}
