/*
 * Builds one Intent for PreviewActivity when posted and run. The extras carry the background
 * string from themeBg, the adapter's label as smallpreviewicon, and the name from themeName. The
 * holders and label are read when run executes, not when the runnable is built.
 */
package app.keyboard.theme;

import android.content.Context;
import android.content.Intent;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.PreviewActivity;

/**
 * Opens PreviewActivity for a HotThemeAdapter theme. The adapter's context must be non-null for
 * the start.
 */
public final class ThemePreviewRunnable2 implements Runnable {
    public final ta.q_2 themeBg;
    public final ta.q_2 themeName;
    public final HotThemeAdapter owner;

    public ThemePreviewRunnable2(HotThemeAdapter hotThemeAdapter, ta.q_2 themeBg, ta.q_2 themeName) {
        this.owner = hotThemeAdapter;
        this.themeBg = themeBg;
        this.themeName = themeName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HotThemeAdapter hotThemeAdapter = this.owner;
        ta.h_2.f(hotThemeAdapter, "this$0");
        ta.q_2 themeBg = this.themeBg;
        ta.h_2.f(themeBg, "$themebg");
        ta.q_2 themeName = this.themeName;
        ta.h_2.f(themeName, "$themename");
        Context context = hotThemeAdapter.context;
        ta.h_2.c(context);
        Intent intent = new Intent(hotThemeAdapter.context, PreviewActivity.class);
        intent.putExtra("ThemevaluePreview", (String) themeBg.t);
        // label is set outside this class, so a change to it before run executes is what gets
        // sent.
        intent.putExtra("smallpreviewicon", hotThemeAdapter.label);
        intent.putExtra("themename", (String) themeName.t);
        Context previewContext = hotThemeAdapter.context;
        ta.h_2.c(previewContext);
        previewContext.startActivity(intent);
    }
}
