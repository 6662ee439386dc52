/*
 * Opens the theme, and a click applies it. Each non-empty image address among the captured holders
 * is loaded through GlideLoader into an adapter-bound target. The chosen values are written to the
 * adapter's SharedPreferences editor and to its ThemeStore. The adapter's dialog is then dismissed
 * and a preview runnable is posted to the main thread. HotThemeClickListener builds one instance
 * per opened dialog, handing over holders filled from the first list entry of a response. The
 * image loads are started but not awaited, so the preference writes and commit go ahead whether or
 * not any bitmap has arrived.
 */
package app.keyboard.theme;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.request.RequestOptions;

import imaging.GlideLoader;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import kotlin.jvm.internal.Intrinsics;
import store.ThemeStore;
import ta.q_2;

public final class ApplyThemeClickListener implements View.OnClickListener {
    /**
     * Supplies the context, editor, storage and dialog that onClick reads; all four are read at
     * click time, not at construction.
     */
    public final HotThemeAdapter adapter;
    /**
     * Holders whose t value is cast to String when clicked. fontColor, fontColorIcon, keyPreview
     * and themeName are never loaded as images. They are only persisted, or passed on to the
     * preview runnable.
     */
    public final q_2 keyIcon;
    public final q_2 specialButton;
    public final q_2 themeBg;
    public final q_2 spaceButton;
    public final q_2 doneButton;
    public final q_2 deleteButton;
    public final q_2 smallShiftButton;
    public final q_2 bigShiftButton;
    public final q_2 fontColor;
    public final q_2 fontColorIcon;
    public final q_2 keyPreview;
    public final q_2 themeName;

    public ApplyThemeClickListener(HotThemeAdapter adapter, q_2 keyIcon, q_2 specialButton, q_2 themeBg, q_2 spaceButton, q_2 doneButton, q_2 deleteButton,
            q_2 smallShiftButton, q_2 bigShiftButton, q_2 fontColor, q_2 fontColorIcon, q_2 keyPreview, q_2 themeName) {
        this.adapter = adapter;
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

    @Override
    public final void onClick(View view) {
        // Each captured reference is null-checked first, so a null holder throws here before any
        // load or write starts.
        HotThemeAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        q_2 $keyicon = this.keyIcon;
        Intrinsics.checkNotNullParameter($keyicon, "$keyicon");
        q_2 $specialbutton = this.specialButton;
        Intrinsics.checkNotNullParameter($specialbutton, "$specialbutton");
        q_2 $themebg = this.themeBg;
        Intrinsics.checkNotNullParameter($themebg, "$themebg");
        q_2 $spacebutton = this.spaceButton;
        Intrinsics.checkNotNullParameter($spacebutton, "$spacebutton");
        q_2 $donebutton = this.doneButton;
        Intrinsics.checkNotNullParameter($donebutton, "$donebutton");
        q_2 $deletebutton = this.deleteButton;
        Intrinsics.checkNotNullParameter($deletebutton, "$deletebutton");
        q_2 $smallshiftbutton = this.smallShiftButton;
        Intrinsics.checkNotNullParameter($smallshiftbutton, "$smallshiftbutton");
        q_2 $bigshiftbutton = this.bigShiftButton;
        Intrinsics.checkNotNullParameter($bigshiftbutton, "$bigshiftbutton");
        q_2 $fontcolor = this.fontColor;
        Intrinsics.checkNotNullParameter($fontcolor, "$fontcolor");
        q_2 $fontcoloricon = this.fontColorIcon;
        Intrinsics.checkNotNullParameter($fontcoloricon, "$fontcoloricon");
        q_2 $keypreview = this.keyPreview;
        Intrinsics.checkNotNullParameter($keypreview, "$keypreview");
        q_2 $themename = this.themeName;
        Intrinsics.checkNotNullParameter($themename, "$themename");
        // Every image part follows this pattern: a null or empty address skips the part, and no
        // target for it is created. A theme without, say, a done icon simply never calls
        // DoneButtonIconSaverAlt.
        String url = (String)$keyicon.t;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            GlideLoader.load(context, uri).into(new KeyBackgroundSaverAlt(this$0));
        }

        url = (String)$specialbutton.t;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            GlideLoader.load(context, uri).into(new SpecialKeyBackgroundSaverAlt(this$0));
        }

        // The background address is loaded twice from the same Uri. The first load passes through
        // a rounded-corners transform into the blurred target. The second goes untransformed into
        // the plain background target.
        url = (String)$themebg.t;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            RequestBuilder roundedRequestBuilder =
                    GlideLoader.load(context, uri).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(25, 2)));
            roundedRequestBuilder.into(new HotBlurredApiBgTarget(this$0));
            Context bgContext = this$0.context;
            GlideLoader.load(bgContext, uri).into(new HotThemeBackgroundApiTarget(this$0));
        }

        url = (String)$spacebutton.t;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            GlideLoader.load(context, uri).into(new HotSpaceButtonTarget(this$0));
        }

        url = (String)$donebutton.t;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            GlideLoader.load(context, uri).into(new DoneButtonIconSaverAlt(this$0));
        }

        url = (String)$deletebutton.t;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            GlideLoader.load(context, uri).into(new DeleteButtonIconSaverAlt(this$0));
        }

        url = (String)$smallshiftbutton.t;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            GlideLoader.load(context, uri).into(new HotSmallShiftIconTarget(this$0));
        }

        url = (String)$bigshiftbutton.t;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            GlideLoader.load(context, uri).into(new ThemeBigShiftIconTarget(this$0));
        }

        // These edits stay pending until the commit further down. A null editor, or a failure in
        // any store call before that commit, leaves them unpersisted.
        SharedPreferences.Editor editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        // The custom key background flag and text colour are reset to 0, clearing any earlier
        // manual customisation in favour of the downloaded theme.
        editor.putInt("key_bg_custom", 0);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putInt("text_color", 0);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        // Unlike the image loads, these writes take the holder values even when null or empty. The
        // background address is stored as "themeapi", which the click listeners later compare
        // against to mark a theme as applied.
        editor.putString("themeapi", (String)$themebg.t);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putString("keyiconbg", (String)$keyicon.t);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putString("fontcolor", (String)$fontcolor.t);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putString("fontcoloricon", (String)$fontcoloricon.t);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putBoolean("isgif", false);
        // The store keeps the background address under both "themeapi" and "gifurl".
        // "customkeyboardbg" is set to an empty string and "keyboardbgcolor" to "0".
        ThemeStore store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.save("themeapi", (String)$themebg.t);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.save("keypreview", (String)$keypreview.t);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.save("keyiconbg", (String)$keyicon.t);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.save("specialbtn", (String)$specialbutton.t);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.save("gifurl", (String)$themebg.t);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.save("customkeyboardbg", "");
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.save("keyboardbgcolor", "0");
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        // The key preview is switched off even though a key preview address was just saved to the
        // store.
        editor.putBoolean("keypreviewboolean", false);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        // commit writes synchronously. By the time the dialog closes, every editor value set above
        // has been persisted.
        editor.commit();
        // The dialog must have been assigned by the listener that opened it. If not, an
        // uninitialized-property exception is thrown after the preferences are already committed,
        // and the preview is never posted.
        Dialog dialog = this$0.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }

        if (dialog.isShowing()) {
            AlertDialog appDialog = this$0.dialog;
            if (appDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            appDialog.dismiss();
        }

        // Runs the preview 100 ms later on the main looper, after the dismiss above, handing it
        // the background and name holders.
        new Handler(Looper.getMainLooper()).postDelayed(new ThemePreviewRunnable2(this$0, $themebg, $themename), 100L);
    }
}
