package app.keyboard.theme;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.RequestBuilder;

import d4.TransformOptions;
import da.ThemeStore;
import h9.GlideLoader;
import ha.RoundedCornersTransform;
import i.AppDialog;
import ta.Intrinsics;
import ta.ValueRef;

/**
 * Applies a hot theme. It starts image requests for each non-empty asset URL, saves the theme's
 * URLs and resets custom settings. It then closes the preview dialog and posts the preview
 * runnable.
 */
public final class ApplyThemeClickListener implements View.OnClickListener {
    public final HotThemeAdapter adapter;
    public final ValueRef keyIcon;
    public final ValueRef specialButton;
    public final ValueRef themeBg;
    public final ValueRef spaceButton;
    public final ValueRef doneButton;
    public final ValueRef deleteButton;
    public final ValueRef smallShiftButton;
    public final ValueRef bigShiftButton;
    public final ValueRef fontColor;
    public final ValueRef fontColorIcon;
    public final ValueRef keyPreview;
    public final ValueRef themeName;

    /**
     * The holders are the ones filled by HotThemeClickListener, and their elements are read only
     * when this click happens.
     */
    public ApplyThemeClickListener(HotThemeAdapter adapter, ValueRef keyIcon, ValueRef specialButton, ValueRef themeBg, ValueRef spaceButton, ValueRef doneButton, ValueRef deleteButton,
            ValueRef smallShiftButton, ValueRef bigShiftButton, ValueRef fontColor, ValueRef fontColorIcon, ValueRef keyPreview, ValueRef themeName) {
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
        HotThemeAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ValueRef $keyicon = this.keyIcon;
        Intrinsics.checkNotNullParameter($keyicon, "$keyicon");
        ValueRef $specialbutton = this.specialButton;
        Intrinsics.checkNotNullParameter($specialbutton, "$specialbutton");
        ValueRef $themebg = this.themeBg;
        Intrinsics.checkNotNullParameter($themebg, "$themebg");
        ValueRef $spacebutton = this.spaceButton;
        Intrinsics.checkNotNullParameter($spacebutton, "$spacebutton");
        ValueRef $donebutton = this.doneButton;
        Intrinsics.checkNotNullParameter($donebutton, "$donebutton");
        ValueRef $deletebutton = this.deleteButton;
        Intrinsics.checkNotNullParameter($deletebutton, "$deletebutton");
        ValueRef $smallshiftbutton = this.smallShiftButton;
        Intrinsics.checkNotNullParameter($smallshiftbutton, "$smallshiftbutton");
        ValueRef $bigshiftbutton = this.bigShiftButton;
        Intrinsics.checkNotNullParameter($bigshiftbutton, "$bigshiftbutton");
        ValueRef $fontcolor = this.fontColor;
        Intrinsics.checkNotNullParameter($fontcolor, "$fontcolor");
        ValueRef $fontcoloricon = this.fontColorIcon;
        Intrinsics.checkNotNullParameter($fontcoloricon, "$fontcoloricon");
        ValueRef $keypreview = this.keyPreview;
        Intrinsics.checkNotNullParameter($keypreview, "$keypreview");
        ValueRef $themename = this.themeName;
        Intrinsics.checkNotNullParameter($themename, "$themename");
        // A null or empty URL skips that asset's request, and the other assets still proceed.
        String url = (String)$keyicon.element;
        if (url != null && !url.isEmpty()) {
            // Glide requests are asynchronous, so their targets may finish after the preferences
            // below are committed.
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            final RequestBuilder requestBuilder = GlideLoader.loadUri(context, context, context, uri);
            requestBuilder.C(new KeyBackgroundSaverAlt(this$0), requestBuilder);
        }

        url = (String)$specialbutton.element;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            final RequestBuilder specialRequestBuilder = GlideLoader.loadUri(context, context, context, uri);
            specialRequestBuilder.C(new SpecialKeyBackgroundSaverAlt(this$0), specialRequestBuilder);
        }

        // The background URI is requested twice: once with rounded corners for the blurred target,
        // and once unchanged for the background target.
        url = (String)$themebg.element;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            RequestBuilder roundedRequestBuilder =
                    GlideLoader.loadUri(context, context, context, uri).y(TransformOptions.forTransformation(new RoundedCornersTransform(25, 2)));
            roundedRequestBuilder.C(new HotBlurredApiBgTarget(this$0), roundedRequestBuilder);
            Context bgContext = this$0.context;
            final RequestBuilder requestBuilderBg = GlideLoader.loadUri(bgContext, bgContext, bgContext, uri);
            requestBuilderBg.C(new HotThemeBackgroundApiTarget(this$0), requestBuilderBg);
        }

        url = (String)$spacebutton.element;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            final RequestBuilder spacerequestBuilder = GlideLoader.loadUri(context, context, context, uri);
            spacerequestBuilder.C(new HotSpaceButtonTarget(this$0), spacerequestBuilder);
        }

        url = (String)$donebutton.element;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            final RequestBuilder doneRequestBuilder = GlideLoader.loadUri(context, context, context, uri);
            doneRequestBuilder.C(new DoneButtonIconSaverAlt(this$0), doneRequestBuilder);
        }

        url = (String)$deletebutton.element;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            final RequestBuilder deleteRequestBuilder = GlideLoader.loadUri(context, context, context, uri);
            deleteRequestBuilder.C(new DeleteButtonIconSaverAlt(this$0), deleteRequestBuilder);
        }

        url = (String)$smallshiftbutton.element;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            final RequestBuilder smallShiftRequestBuilder = GlideLoader.loadUri(context, context, context, uri);
            smallShiftRequestBuilder.C(new HotSmallShiftIconTarget(this$0), smallShiftRequestBuilder);
        }

        url = (String)$bigshiftbutton.element;
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            Context context = this$0.context;
            final RequestBuilder bigShiftRequestBuilder = GlideLoader.loadUri(context, context, context, uri);
            bigShiftRequestBuilder.C(new ThemeBigShiftIconTarget(this$0), bigShiftRequestBuilder);
        }

        SharedPreferences.Editor editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        // key_bg_custom and text_color are reset to 0 and isgif to false, whatever was stored
        // before.
        editor.putInt("key_bg_custom", 0);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putInt("text_color", 0);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        // HotThemeClickListener compares this "themeapi" value against a theme's background URL to
        // mark it as applied.
        editor.putString("themeapi", (String)$themebg.element);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putString("keyiconbg", (String)$keyicon.element);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putString("fontcolor", (String)$fontcolor.element);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putString("fontcoloricon", (String)$fontcoloricon.element);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putBoolean("isgif", false);
        ThemeStore store = this$0.storage;
        Intrinsics.checkNotNull(store);
        // themeapi and keyiconbg are written both to the preferences and to ThemeStore.
        store.put("themeapi", (String)$themebg.element);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.put("keypreview", (String)$keypreview.element);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.put("keyiconbg", (String)$keyicon.element);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.put("specialbtn", (String)$specialbutton.element);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        // The background URL is also saved under "gifurl", so both keys hold the same URL.
        store.put("gifurl", (String)$themebg.element);
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        // The custom background is cleared, and the colour is stored as the text "0", not as an
        // int.
        store.put("customkeyboardbg", "");
        store = this$0.storage;
        Intrinsics.checkNotNull(store);
        store.put("keyboardbgcolor", "0");
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        editor.putBoolean("keypreviewboolean", false);
        editor = this$0.editor;
        Intrinsics.checkNotNull(editor);
        // The editor changes above take effect only at this commit, which writes synchronously
        // before the dialog closes.
        editor.commit();
        Dialog dialog = this$0.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }

        // dismiss is called only while the dialog is showing.
        if (dialog.isShowing()) {
            AppDialog appDialog = this$0.dialog;
            if (appDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            appDialog.dismiss();
        }

        // The preview runnable runs on the main thread at least 100 ms later, after the commit and
        // the dismiss above.
        new Handler(Looper.getMainLooper()).postDelayed(new ThemePreviewRunnable2(this$0, $themebg, $themename), 100L);
    }
}
