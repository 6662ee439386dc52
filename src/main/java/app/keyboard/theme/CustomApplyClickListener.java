/*
 * Applies a theme picked in a ForYouAdapter dialog when its apply button is clicked. The
 * constructor only stores twelve holders, one per theme part, and onClick reads their t values at
 * click time. It starts a Glide load for each image URL into a ForYouAdapter target, stages the
 * theme's strings in the adapter's editor and ThemeStore, and commits the editor. It then closes
 * the adapter's dialog and posts a DelayedApplyRunnable to the main looper 100 ms later. Every
 * holder parameter has the same type, so two swapped arguments still compile and store their
 * values under each other's keys.
 */
package app.keyboard.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

import imaging.GlideLoader;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import store.ThemeStore;
import tasks.DelayedApplyRunnable;

public final class CustomApplyClickListener implements View.OnClickListener {
    /**
     * Each holder's t is cast to String in onClick, so a value of another type fails with
     * ClassCastException at click time, not at construction.
     */
    public final ta.q_2 bigShiftButton;
    public final ta.q_2 deleteButton;
    public final ta.q_2 doneButton;
    public final ta.q_2 fontColor;
    public final ta.q_2 fontColorIcon;
    public final ta.q_2 keyIcon;
    public final ta.q_2 keyPreview;
    public final ta.q_2 smallShiftButton;
    public final ta.q_2 specialButton;
    public final ta.q_2 spaceButton;
    public final ta.q_2 themeBg;
    public final ta.q_2 themeName;
    /**
     * The adapter supplies context, editor, repository and dialog; onClick dereferences each of
     * them, so all must be set before the button can be clicked.
     */
    public final ForYouAdapter owner;

    public CustomApplyClickListener(ForYouAdapter forYouAdapter, ta.q_2 keyIcon, ta.q_2 specialButton, ta.q_2 themeBg, ta.q_2 spaceButton, ta.q_2 doneButton, ta.q_2 deleteButton, ta.q_2 smallShiftButton, ta.q_2 bigShiftButton, ta.q_2 fontColor, ta.q_2 fontColorIcon, ta.q_2 keyPreview, ta.q_2 themeName) {
        this.owner = forYouAdapter;
        this.keyIcon = keyIcon;
        this.specialButton = specialButton;
        this.themeBg = themeBg;
        this.spaceButton = spaceButton;
        this.doneButton = doneButton;
        this.deleteButton = deleteButton;
        this.smallShiftButton = smallShiftButton;
        this.bigShiftButton = bigShiftButton;
        this.fontColor = fontColor;
        this.fontColorIcon = fontColorIcon;
        this.keyPreview = keyPreview;
        this.themeName = themeName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForYouAdapter forYouAdapter = this.owner;
        ta.h_2.f(forYouAdapter, "this$0");
        ta.q_2 keyIcon = this.keyIcon;
        ta.h_2.f(keyIcon, "$keyicon");
        ta.q_2 specialButton = this.specialButton;
        ta.h_2.f(specialButton, "$specialbutton");
        ta.q_2 themeBg = this.themeBg;
        ta.h_2.f(themeBg, "$themebg");
        ta.q_2 spaceButton = this.spaceButton;
        ta.h_2.f(spaceButton, "$spacebutton");
        ta.q_2 doneButton = this.doneButton;
        ta.h_2.f(doneButton, "$donebutton");
        ta.q_2 deleteButton = this.deleteButton;
        ta.h_2.f(deleteButton, "$deletebutton");
        ta.q_2 smallShiftButton = this.smallShiftButton;
        ta.h_2.f(smallShiftButton, "$smallshiftbutton");
        ta.q_2 bigShiftButton = this.bigShiftButton;
        ta.h_2.f(bigShiftButton, "$bigshiftbutton");
        ta.q_2 fontColor = this.fontColor;
        ta.h_2.f(fontColor, "$fontcolor");
        ta.q_2 fontColorIcon = this.fontColorIcon;
        ta.h_2.f(fontColorIcon, "$fontcoloricon");
        ta.q_2 keyPreview = this.keyPreview;
        ta.h_2.f(keyPreview, "$keypreview");
        ta.q_2 themeName = this.themeName;
        ta.h_2.f(themeName, "$themename");
        // A null URL skips only that part: no target is created for it, but the string writes
        // further down still run with the null value.
        String keyIconUrl = (String) keyIcon.t;
        if (keyIconUrl != null && keyIconUrl != "") {
            Uri uri = Uri.parse(keyIconUrl);
            Context context = forYouAdapter.context;
            // into hands the decoded result to KeyBackgroundSaver when Glide delivers it; onClick
            // carries on without waiting.
            GlideLoader.load(context, uri).into(new KeyBackgroundSaver(forYouAdapter));
        }
        String specialButtonUrl = (String) specialButton.t;
        if (specialButtonUrl != null && specialButtonUrl != "") {
            Uri uri = Uri.parse(specialButtonUrl);
            Context context = forYouAdapter.context;
            GlideLoader.load(context, uri).into(new SpecialKeyBackgroundSaver(forYouAdapter));
        }
        String themeBgUrl = (String) themeBg.t;
        if (themeBgUrl != null && themeBgUrl != "") {
            Uri uri = Uri.parse(themeBgUrl);
            // The background is loaded twice: once transformed, once as is
            Context context = forYouAdapter.context;
            // RoundedCornersTransformation(25, 2) rounds the corners with radius 25 inside a
            // margin of 2; the two requests complete independently, so neither target can count on
            // the other having run.
            GlideLoader.load(context, uri).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(25, 2)))
                    .into(new BlurredApiBgTarget(forYouAdapter));
            Context plainContext = forYouAdapter.context;
            GlideLoader.load(plainContext, uri).into(new ThemeBackgroundApiTarget2(forYouAdapter));
        }
        // Space, done, delete and both shift images are only loaded into targets; their URLs are
        // not written to the editor or ThemeStore below.
        String spaceButtonUrl = (String) spaceButton.t;
        if (spaceButtonUrl != null && spaceButtonUrl != "") {
            Uri uri = Uri.parse(spaceButtonUrl);
            Context context = forYouAdapter.context;
            GlideLoader.load(context, uri).into(new SpaceButtonTarget(forYouAdapter));
        }
        String doneButtonUrl = (String) doneButton.t;
        if (doneButtonUrl != null && doneButtonUrl != "") {
            Uri uri = Uri.parse(doneButtonUrl);
            Context context = forYouAdapter.context;
            GlideLoader.load(context, uri).into(new DoneButtonIconSaver(forYouAdapter));
        }
        String deleteButtonUrl = (String) deleteButton.t;
        if (deleteButtonUrl != null && deleteButtonUrl != "") {
            Uri uri = Uri.parse(deleteButtonUrl);
            Context context = forYouAdapter.context;
            GlideLoader.load(context, uri).into(new DeleteButtonIconSaver(forYouAdapter));
        }
        String smallShiftUrl = (String) smallShiftButton.t;
        if (smallShiftUrl != null && smallShiftUrl != "") {
            Uri uri = Uri.parse(smallShiftUrl);
            Context context = forYouAdapter.context;
            GlideLoader.load(context, uri).into(new SmallShiftIconTarget2(forYouAdapter));
        }
        String bigShiftUrl = (String) bigShiftButton.t;
        if (bigShiftUrl != null && bigShiftUrl != "") {
            Uri uri = Uri.parse(bigShiftUrl);
            Context context = forYouAdapter.context;
            GlideLoader.load(context, uri).into(new CustomBigShiftIconTarget(forYouAdapter));
        }
        // Each step rereads the same editor field, so all puts pile up in one editor and reach
        // storage together at the commit below.
        SharedPreferences.Editor editor = forYouAdapter.editor;
        ta.h_2.c(editor);
        editor.putInt("key_bg_custom", 0);
        SharedPreferences.Editor textColorEditor = forYouAdapter.editor;
        ta.h_2.c(textColorEditor);
        textColorEditor.putInt("text_color", 0);
        SharedPreferences.Editor themeApiEditor = forYouAdapter.editor;
        ta.h_2.c(themeApiEditor);
        // putString with a null value removes the key, so a theme without a background clears
        // themeapi rather than storing null.
        themeApiEditor.putString("themeapi", (String) themeBg.t);
        SharedPreferences.Editor keyIconEditor = forYouAdapter.editor;
        ta.h_2.c(keyIconEditor);
        keyIconEditor.putString("keyiconbg", (String) keyIcon.t);
        SharedPreferences.Editor fontColorEditor = forYouAdapter.editor;
        ta.h_2.c(fontColorEditor);
        // fontColor and fontColorIcon are written only to the editor, while keyPreview and
        // specialButton are saved only to ThemeStore.
        fontColorEditor.putString("fontcolor", (String) fontColor.t);
        SharedPreferences.Editor fontColorIconEditor = forYouAdapter.editor;
        ta.h_2.c(fontColorIconEditor);
        fontColorIconEditor.putString("fontcoloricon", (String) fontColorIcon.t);
        SharedPreferences.Editor gifEditor = forYouAdapter.editor;
        ta.h_2.c(gifEditor);
        gifEditor.putBoolean("isgif", false);
        // themeBg.t goes to ThemeStore twice, under themeapi and gifurl, even though isgif was
        // just set to false.
        ThemeStore themeStore = forYouAdapter.repository;
        ta.h_2.c(themeStore);
        themeStore.save("themeapi", (String) themeBg.t);
        ThemeStore keyPreviewStore = forYouAdapter.repository;
        ta.h_2.c(keyPreviewStore);
        keyPreviewStore.save("keypreview", (String) keyPreview.t);
        ThemeStore keyIconStore = forYouAdapter.repository;
        ta.h_2.c(keyIconStore);
        keyIconStore.save("keyiconbg", (String) keyIcon.t);
        ThemeStore specialButtonStore = forYouAdapter.repository;
        ta.h_2.c(specialButtonStore);
        specialButtonStore.save("specialbtn", (String) specialButton.t);
        ThemeStore gifUrlStore = forYouAdapter.repository;
        ta.h_2.c(gifUrlStore);
        gifUrlStore.save("gifurl", (String) themeBg.t);
        ThemeStore customBgStore = forYouAdapter.repository;
        ta.h_2.c(customBgStore);
        // Both of these keys get fixed values on every apply, independent of the holders.
        customBgStore.save("customkeyboardbg", "");
        ThemeStore bgColorStore = forYouAdapter.repository;
        ta.h_2.c(bgColorStore);
        bgColorStore.save("keyboardbgcolor", "0");
        SharedPreferences.Editor keyPreviewEditor = forYouAdapter.editor;
        ta.h_2.c(keyPreviewEditor);
        keyPreviewEditor.putBoolean("keypreviewboolean", false);
        SharedPreferences.Editor commitEditor = forYouAdapter.editor;
        ta.h_2.c(commitEditor);
        // commit writes the staged values synchronously, so they are stored before the dialog
        // closes and before the delayed runnable is even posted.
        commitEditor.commit();
        // dismiss runs only while the dialog is showing; the dialog field itself must already be
        // non-null here.
        if (forYouAdapter.dialog.isShowing()) {
            forYouAdapter.dialog.dismiss();
        }
        // The runnable receives the same themeBg and themeName holders plus the constant 1, and
        // runs on the main thread about 100 ms after being posted.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedApplyRunnable(forYouAdapter, themeBg, themeName, 1), 100L);
    }
}
