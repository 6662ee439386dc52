/*
 * Robolectric tests of applying a theme and of PreviewActivity, with native graphics so that
 * bitmaps hold real pixels. The apply test walks every list in ThemeListsTest.LISTS against the
 * local theme server and applies the second row's theme through its dialog. It then compares the
 * images saved as Base64 in "photo_keyboard" with the served ones by their middle colour, checks
 * string values in both preference files, and counts preview launches.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.PreviewActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Other.FeatureItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import store.ThemeStore;

/** A theme applied from each list: the stored images and values, and the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyThemeTest {
    /**
     * Runs before each test, but startServer starts the server only the first time in the JVM.
     */
    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /** The colour in the middle of a bitmap: every served image is one colour. */
    static int middle(Bitmap bitmap) {
        // One pixel suffices because each image is a single colour, and resizing leaves that
        // colour unchanged.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static Bitmap served(String url) throws Exception {
        // Fetches the image straight from the server, not through the app, as the expected value.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static Bitmap stored(SharedPreferences prefs, String key) {
        // Reverses the Base64 storing: the stored text back to bytes, and then the bytes to a
        // bitmap.
        byte[] bytes = Base64.decode(prefs.getString(key, ""), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The first entry of the list item bound at this adapter position. */
    static FeatureItem entry(PagingDataAdapter<?, ?> adapter, int position) throws Exception {
        // snapshot gives the items the paging adapter holds, indexed like adapter positions.
        Object item = adapter.snapshot().get(position);
        // The entry list is found by reflection as a public method returning List; the first such
        // method that getMethods lists is used.
        for (Method method : item.getClass().getMethods()) {
            if (method.getReturnType() == List.class) {
                return (FeatureItem) ((List<?>) method.invoke(item)).get(0);
            }
        }
        throw new AssertionError("no entry list on " + item);
    }

    @Test
    public void applyFromEachListStoresTheThemeAndOpensItsPreview() throws Exception {
        MainActivity activity = ThemeListsTest.start();
        SharedPreferences prefs = activity.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        ThemeStore store = new ThemeStore(activity);
        for (int position = 0; position < ThemeListsTest.LISTS.length; position++) {
            // commit clears synchronously, so every key checked below comes from this list's
            // apply.
            prefs.edit().clear().commit();
            RecyclerView list = ThemeListsTest.find(ThemeListsTest.showList(activity, position).requireView(),
                    RecyclerView.class);
            PagingDataAdapter<?, ?> adapter = (PagingDataAdapter<?, ?>) list.getAdapter();
            // Rows appear only after the server's page arrives.
            assertTrue(AppHost.waitFor(() -> list.getChildCount() > 0));
            // The second row is used; its adapter position, not its child index, picks the
            // matching snapshot item.
            View item = list.getChildAt(1);
            FeatureItem theme = entry(adapter, list.getChildAdapterPosition(item));
            item.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(theme.getName(), ((TextView) dialog.findViewById(R.id.theme_name)).getText().toString());
            // Applying closes the dialog at once; the stored images are awaited below.
            dialog.findViewById(R.id.applythemedialog).performClick();
            assertFalse(dialog.isShowing());

            // Maps each preference key to the served image URL expected under it; both background
            // keys expect the theme image.
            Map<String, String> parts = new LinkedHashMap<>();
            parts.put("keybgdrawable", theme.getKey_icon());
            parts.put("specialkeybgdrawable", theme.getSpecial_button());
            parts.put("bluredapithemebg", theme.getTheme());
            parts.put("themebackgroundapi", theme.getTheme());
            parts.put("spacebuttondrawable", theme.getSpace_button());
            parts.put("donebuttonicon", theme.getDone_button());
            parts.put("deletebuttonicon", theme.getDelete_button());
            parts.put("smallshiftbuttonicon", theme.getSmallshift_button());
            parts.put("bigshiftbuttonicon", theme.getBigshift_button());
            String listName = ThemeListsTest.LISTS[position].getSimpleName();
            // Waits until every image key is present, since the images are stored later; the list
            // name labels any failure.
            assertTrue(listName, AppHost.waitFor(() -> prefs.getAll().keySet().containsAll(parts.keySet())));
            for (Map.Entry<String, String> part : parts.entrySet()) {
                // The same middle colour in the served and the stored image counts as the same
                // picture.
                assertEquals(listName + " " + part.getKey(), middle(served(part.getValue())),
                        middle(stored(prefs, part.getKey())));
            }
            // Plain values: three are read from "photo_keyboard" and the rest from ThemeStore's
            // "sharedapi" file.
            assertEquals(theme.getTheme(), prefs.getString("themeapi", null));
            assertEquals(theme.getFont_color(), prefs.getString("fontcolor", null));
            assertEquals(theme.getFontcolor_icon(), prefs.getString("fontcoloricon", null));
            assertEquals(theme.getKey_icon(), store.get("keyiconbg"));
            assertEquals(theme.getSpecial_button(), store.get("specialbtn"));
            // An applied list theme stores an empty custom background rather than removing the
            // key.
            assertEquals("", store.get("customkeyboardbg"));

            // Exactly one preview starts, with the theme's extras.
            Intent preview = null;
            int previews = 0;
            // Settles first so that a launch posted after the apply is recorded.
            AppHost.settle(200);
            // Every recorded start is drained and counted, which also empties the queue before the
            // next list.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (started.getComponent().getClassName().equals(PreviewActivity.class.getName())) {
                    preview = started;
                    previews++;
                }
            }
            assertEquals(listName, 1, previews);
            assertEquals(theme.getTheme(), preview.getStringExtra("ThemevaluePreview"));
            assertEquals(theme.getThumb(), preview.getStringExtra("smallpreviewicon"));
            assertEquals(theme.getName(), preview.getStringExtra("themename"));

            // The same theme's dialog now reads "applied".
            item.performClick();
            assertEquals(activity.getString(R.string.applied),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.applythemedialog)).getText().toString());
            // Dismissed so that the next list starts with no dialog open.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void previewShowsTheThemeAndAsksForTheKeyboard() throws Exception {
        // Image URLs on the test server at AppHost.PORT.
        String base = "http://127.0.0.1:" + AppHost.PORT + "/images/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("ThemevaluePreview", base + "bg_2.png")
                .putExtra("smallpreviewicon", base + "thumb_2.png")
                .putExtra("themename", "Orange Theme");
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // Both images load asynchronously, so the test waits until each is a BitmapDrawable before
        // comparing colours.
        assertTrue(AppHost.waitFor(() -> activity.previewBackground.getBackground() instanceof BitmapDrawable
                && activity.smallPreviewIcon.getDrawable() instanceof BitmapDrawable));
        assertEquals(middle(served(base + "bg_2.png")),
                middle(((BitmapDrawable) activity.previewBackground.getBackground()).getBitmap()));
        assertEquals(middle(served(base + "thumb_2.png")),
                middle(((BitmapDrawable) activity.smallPreviewIcon.getDrawable()).getBitmap()));
        assertEquals("Orange Theme", activity.themeNameText.getText().toString());
        // The preview's text field takes focus, and the soft keyboard is then requested for it.
        assertTrue(activity.findViewById(R.id.edittextpreview).isFocused());
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(AppHost.waitFor(() -> shadowOf(manager).isSoftInputVisible()));
    }

    @Test
    public void previewWithoutAThemeShowsTheDefault() {
        // Started with no extras, the preview falls back to its bundled background and name.
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        Drawable background = activity.previewBackground.getBackground();
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(R.drawable.blurr_previewscreen, shadowOf(background).getCreatedFromResId());
        assertEquals("Red Rose Keyboard Theme", activity.themeNameText.getText().toString());
    }
}
