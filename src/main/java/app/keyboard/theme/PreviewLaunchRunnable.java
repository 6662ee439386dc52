/*
 * Opens PreviewActivity for a theme when run, passing as intent extras the background value, the
 * owner's label as the small preview icon, and the theme name, and starting it through the owner's
 * context.
 */
package app.keyboard.theme;

import android.content.Context;
import android.content.Intent;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.PreviewActivity;

public final class PreviewLaunchRunnable implements Runnable {
    public final ThemeAdapter owner;
    public final ta.q_2 themeBackground;
    public final ta.q_2 themeName;

    /**
     * Only the holders are kept; their t values are read when run executes, so the extras show
     * what the holders contain at that moment.
     */
    public PreviewLaunchRunnable(ThemeAdapter themeAdapter, ta.q_2 themeBackgroundRef, ta.q_2 themeNameRef) {
        this.owner = themeAdapter;
        this.themeBackground = themeBackgroundRef;
        this.themeName = themeNameRef;
    }

    @Override
    public final void run() {
        ThemeAdapter themeAdapter = this.owner;
        ta.h_2.f(themeAdapter, "this$0");
        ta.q_2 themeBackgroundRef = this.themeBackground;
        ta.h_2.f(themeBackgroundRef, "$themebg");
        ta.q_2 themeNameRef = this.themeName;
        ta.h_2.f(themeNameRef, "$themename");
        Context context = themeAdapter.context;
        ta.h_2.c(context);
        Intent intent = new Intent(themeAdapter.context, PreviewActivity.class);
        intent.putExtra("ThemevaluePreview", (String) themeBackgroundRef.t);
        String str = themeAdapter.label;
        // If label is null, no activity is started and the method ends in a throw; throw null on
        // its own raises a NullPointerException.
        if (str != null) {
            intent.putExtra("smallpreviewicon", str);
            intent.putExtra("themename", (String) themeNameRef.t);
            Context context2 = themeAdapter.context;
            ta.h_2.c(context2);
            context2.startActivity(intent);
            return;
        }
        ta.h_2.l("thumbnailimage");
        throw null;
    }
}
