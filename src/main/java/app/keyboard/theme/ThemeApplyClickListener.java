/*
 * Applies a theme chosen in the ThemeAdapter dialog that ThemeItemClickListener builds and wires
 * this listener into. On click, each non-null image URL starts a Glide load into a ThemeAdapter
 * target, and the theme's strings are staged in the adapter's editor and storage. The editor is
 * then committed, the dialog is dismissed, and a PreviewLaunchRunnable is posted to the main
 * looper 100 ms later. The twelve holders are read only when onClick runs and share a single type,
 * so misordered constructor arguments still compile but save values under the wrong keys.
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

public final class ThemeApplyClickListener implements View.OnClickListener {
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
     * onClick dereferences the adapter's context, editor, storage and dialog, so each must be set
     * by the time the button is clicked.
     */
    public final ThemeAdapter owner;

    /**
     * Stores references only; no image is loaded and nothing is written until onClick.
     */
    public ThemeApplyClickListener(ThemeAdapter themeAdapter, ta.q_2 keyIcon, ta.q_2 specialButton, ta.q_2 themeBg, ta.q_2 spaceButton, ta.q_2 doneButton, ta.q_2 deleteButton, ta.q_2 smallShiftButton, ta.q_2 bigShiftButton, ta.q_2 fontColor, ta.q_2 fontColorIcon, ta.q_2 keyPreview, ta.q_2 themeName) {
        this.owner = themeAdapter;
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
        ThemeAdapter themeAdapter = this.owner;
        ta.h_2.f(themeAdapter, "this$0");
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
        // The null check guards only the load; the same null value is still written by the string
        // steps further down.
        String keyIconUrl = (String) keyIcon.t;
        if (keyIconUrl != null && keyIconUrl != "") {
            Uri uri = Uri.parse(keyIconUrl);
            Context context = themeAdapter.context;
            // Glide delivers the decoded image to KeyBackgroundSaverSecondary on its own; onClick
            // does not wait for the result and gets no failure signal from it.
            GlideLoader.load(context, uri).into(new KeyBackgroundSaverSecondary(themeAdapter));
        }
        String specialButtonUrl = (String) specialButton.t;
        if (specialButtonUrl != null && specialButtonUrl != "") {
            Uri uri = Uri.parse(specialButtonUrl);
            Context context = themeAdapter.context;
            GlideLoader.load(context, uri).into(new ThemeSpecialKeyBgTarget(themeAdapter));
        }
        String themeBgUrl = (String) themeBg.t;
        if (themeBgUrl != null && themeBgUrl != "") {
            Uri uri = Uri.parse(themeBgUrl);
            // The background is loaded twice: once transformed, once as is
            Context context = themeAdapter.context;
            // Radius 25 and margin 2 shape only the copy sent to ThemeBlurredApiBgTarget;
            // ThemeBgPreviewTarget gets the plain image, and the two requests finish in no fixed
            // order.
            GlideLoader.load(context, uri).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(25, 2)))
                    .into(new ThemeBlurredApiBgTarget(themeAdapter));
            Context plainContext = themeAdapter.context;
            GlideLoader.load(plainContext, uri).into(new ThemeBgPreviewTarget(themeAdapter));
        }
        // From here on, each image is only loaded into its target; none of these five URLs is
        // stored as a string below.
        String spaceButtonUrl = (String) spaceButton.t;
        if (spaceButtonUrl != null && spaceButtonUrl != "") {
            Uri uri = Uri.parse(spaceButtonUrl);
            Context context = themeAdapter.context;
            GlideLoader.load(context, uri).into(new ThemeSpaceButtonTarget(themeAdapter));
        }
        String doneButtonUrl = (String) doneButton.t;
        if (doneButtonUrl != null && doneButtonUrl != "") {
            Uri uri = Uri.parse(doneButtonUrl);
            Context context = themeAdapter.context;
            GlideLoader.load(context, uri).into(new DoneButtonIconSaverSecondary(themeAdapter));
        }
        String deleteButtonUrl = (String) deleteButton.t;
        if (deleteButtonUrl != null && deleteButtonUrl != "") {
            Uri uri = Uri.parse(deleteButtonUrl);
            Context context = themeAdapter.context;
            GlideLoader.load(context, uri).into(new DeleteButtonIconSaverSecondary(themeAdapter));
        }
        String smallShiftUrl = (String) smallShiftButton.t;
        if (smallShiftUrl != null && smallShiftUrl != "") {
            Uri uri = Uri.parse(smallShiftUrl);
            Context context = themeAdapter.context;
            GlideLoader.load(context, uri).into(new ThemeSmallShiftIconTarget(themeAdapter));
        }
        String bigShiftUrl = (String) bigShiftButton.t;
        if (bigShiftUrl != null && bigShiftUrl != "") {
            Uri uri = Uri.parse(bigShiftUrl);
            Context context = themeAdapter.context;
            GlideLoader.load(context, uri).into(new BigShiftButtonIconSaverSecondary(themeAdapter));
        }
        // The editor field is reread before every put, but it is one editor, so the changes stay
        // staged until the commit near the end.
        SharedPreferences.Editor editor = themeAdapter.editor;
        ta.h_2.c(editor);
        editor.putInt("key_bg_custom", 0);
        SharedPreferences.Editor textColorEditor = themeAdapter.editor;
        ta.h_2.c(textColorEditor);
        textColorEditor.putInt("text_color", 0);
        SharedPreferences.Editor themeApiEditor = themeAdapter.editor;
        ta.h_2.c(themeApiEditor);
        // ThemeItemClickListener reads themeapi from the adapter's prefs to choose the apply
        // button's label; a null background here removes the key instead of storing null.
        themeApiEditor.putString("themeapi", (String) themeBg.t);
        SharedPreferences.Editor keyIconEditor = themeAdapter.editor;
        ta.h_2.c(keyIconEditor);
        keyIconEditor.putString("keyiconbg", (String) keyIcon.t);
        SharedPreferences.Editor fontColorEditor = themeAdapter.editor;
        ta.h_2.c(fontColorEditor);
        // The two font keys go only to the editor, and isgif is forced to false whatever the
        // background URL points to.
        fontColorEditor.putString("fontcolor", (String) fontColor.t);
        SharedPreferences.Editor fontColorIconEditor = themeAdapter.editor;
        ta.h_2.c(fontColorIconEditor);
        fontColorIconEditor.putString("fontcoloricon", (String) fontColorIcon.t);
        SharedPreferences.Editor gifEditor = themeAdapter.editor;
        ta.h_2.c(gifEditor);
        gifEditor.putBoolean("isgif", false);
        // Storage receives themeapi, keypreview, keyiconbg, specialbtn and gifurl from the
        // holders, with themeBg.t used for both themeapi and gifurl.
        ThemeStore themeStore = themeAdapter.storage;
        ta.h_2.c(themeStore);
        themeStore.save("themeapi", (String) themeBg.t);
        ThemeStore keyPreviewStore = themeAdapter.storage;
        ta.h_2.c(keyPreviewStore);
        keyPreviewStore.save("keypreview", (String) keyPreview.t);
        ThemeStore keyIconStore = themeAdapter.storage;
        ta.h_2.c(keyIconStore);
        keyIconStore.save("keyiconbg", (String) keyIcon.t);
        ThemeStore specialButtonStore = themeAdapter.storage;
        ta.h_2.c(specialButtonStore);
        specialButtonStore.save("specialbtn", (String) specialButton.t);
        ThemeStore gifUrlStore = themeAdapter.storage;
        ta.h_2.c(gifUrlStore);
        gifUrlStore.save("gifurl", (String) themeBg.t);
        // These two storage keys get fixed values on every apply, independent of the chosen theme.
        ThemeStore customBgStore = themeAdapter.storage;
        ta.h_2.c(customBgStore);
        customBgStore.save("customkeyboardbg", "");
        ThemeStore bgColorStore = themeAdapter.storage;
        ta.h_2.c(bgColorStore);
        bgColorStore.save("keyboardbgcolor", "0");
        SharedPreferences.Editor keyPreviewEditor = themeAdapter.editor;
        ta.h_2.c(keyPreviewEditor);
        keyPreviewEditor.putBoolean("keypreviewboolean", false);
        SharedPreferences.Editor commitEditor = themeAdapter.editor;
        ta.h_2.c(commitEditor);
        // commit writes synchronously, so all staged keys are stored before the dialog is
        // dismissed and the runnable is posted.
        commitEditor.commit();
        // ThemeItemClickListener assigns the dialog field after building this listener, so the
        // field is read here at click time rather than captured.
        if (themeAdapter.dialog.isShowing()) {
            themeAdapter.dialog.dismiss();
        }
        // The runnable is given the themeBg and themeName holders and runs on the main thread
        // about 100 ms after posting.
        new Handler(Looper.getMainLooper()).postDelayed(new PreviewLaunchRunnable(themeAdapter, themeBg, themeName), 100L);
    }
}
