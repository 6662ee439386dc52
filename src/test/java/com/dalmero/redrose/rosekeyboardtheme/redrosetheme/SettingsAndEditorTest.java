/*
 * Covers the Settings tab, the My themes screen and the CreateMyOwnTheme editor. Picks in the
 * editor are checked in three places: the "photo_keyboard" preferences, the editor's preview, and
 * a keyboard host built afterwards. Dialog answers arrive on the main looper, so each click is
 * followed by a settle or a wait. The own-image flow goes through Dexter for the permission and
 * CropImageActivity for the crop, with intents and results passed by hand through Robolectric
 * shadows. Native graphics make the drawn pixels and decoded files real.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.CreateMyOwnTheme;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.LanguageActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MyThemes;
import com.karumi.dexter.DexterActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import store.ThemeStore;

/** The Settings tab, My themes and the theme editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAndEditorTest {
    static SharedPreferences prefs() {
        // These are the preferences the editor writes and the keyboard service reads, as the last
        // test shows.
        return RuntimeEnvironment.getApplication().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    }

    static CreateMyOwnTheme editor() {
        CreateMyOwnTheme activity = Robolectric.buildActivity(CreateMyOwnTheme.class).setup().get();
        // The settle lets the editor's posted setup finish before any view is clicked.
        AppHost.settle(100);
        return activity;
    }

    /** The colour a drawable resource shows in its middle. */
    static int resourceColor(int resId) {
        // The resource is decoded and its centre pixel is taken, so only drawables with a single
        // colour at the centre compare reliably with drawn keys.
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId);
        return ApplyThemeTest.middle(bitmap);
    }

    /** Presses OK on the shown alert dialog; the dialog answers on the main looper. */
    static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The colour picker's OK answer is posted, so the looper must run before preferences are
        // read.
        AppHost.settle(50);
    }

    @Test
    public void settingsTabOpensMyThemesAndLanguagesAndSwitchesSuggestions() {
        MainActivity activity = ThemeListsTest.start();
        // Child 2 is the third tab, Settings, in the order Themes, Wallpapers, Settings.
        activity.bottomNavigation.getChildAt(2).performClick();
        AppHost.settle(100);
        View settings = activity.settingFragment.requireView();
        settings.findViewById(R.id.mythemes).performClick();
        assertEquals(MyThemes.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.languages).performClick();
        assertEquals(LanguageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SwitchCompat suggestions = settings.findViewById(R.id.suggestionSwitch);
        ThemeStore store = new ThemeStore(activity);
        // Each click flips the switch and writes the string "true" or "false" under "Dictionary".
        // The first click giving "true" shows the switch starts off.
        suggestions.performClick();
        assertEquals("true", store.get("Dictionary"));
        suggestions.performClick();
        assertEquals("false", store.get("Dictionary"));
    }

    @Test
    public void myThemesWithoutThemesSaysSoAndCustomizeOpensTheEditor() {
        MyThemes activity = Robolectric.buildActivity(MyThemes.class).setup().get();
        // The progress bar is visible right after setup and has gone by 1100 ms, which is when the
        // empty-list text appears.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        AppHost.settle(1100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.noThemesText.getVisibility());
        activity.addCustomText.performClick();
        assertEquals(CreateMyOwnTheme.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundThumbnailsSetTheBackground() {
        CreateMyOwnTheme activity = editor();
        ViewGroup thumbnails = activity.findViewById(R.id.ll_horizontal_view);
        // There are 20 thumbnails. Each thumbnail holds a clickable view whose id equals its own
        // index, which is why index 4 is found with id 4.
        assertEquals(20, thumbnails.getChildCount());
        thumbnails.getChildAt(4).findViewById(4).performClick();
        // The thumbnail index also indexes getThemeImages, so the fifth thumbnail stores the fifth
        // resource id in "theme_bg".
        int chosen = activity.getThemeImages().get(4);
        assertEquals(chosen, prefs().getInt("theme_bg", 0));
        // The preview image is set after a delay, so the test waits for it and then checks which
        // resource it was built from.
        assertTrue(AppHost.waitFor(() -> activity.getKeyboardBgImage().getDrawable() != null));
        assertEquals(chosen, shadowOf(activity.getKeyboardBgImage().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void colourPickersSetTheBackgroundAndTheKeyTextColour() {
        CreateMyOwnTheme activity = editor();
        activity.findViewById(R.id.iv_bg_color).performClick();
        pressOk();
        // The picker starts at white when no colour is stored.
        assertEquals(Color.WHITE, prefs().getInt("bg_color", 0));
        assertEquals(Color.WHITE, ((ColorDrawable) activity.getKeyboardBgImage().getBackground()).getColor());

        activity.findViewById(R.id.iv_key_color).performClick();
        pressOk();
        // It starts at the editor's text colour, yellow.
        assertEquals(Color.YELLOW, prefs().getInt("custom_text_color", 0));
        // One OK sets the stored colour, the preview text colour and the swatch background
        // together.
        assertEquals(Color.YELLOW, activity.getKeyText1().getCurrentTextColor());
        assertEquals(Color.YELLOW, ((ColorDrawable) activity.getFontColorImage().getBackground()).getColor());
        GridView keys = activity.findViewById(R.id.grid_qwer);
        // The key grid binds its cells only after layout; its first cell must show the same
        // yellow.
        AppHost.layout(keys, 1000, 100);
        assertEquals(Color.YELLOW, ((TextView) keys.getChildAt(0).findViewById(R.id.keyText)).getCurrentTextColor());
    }

    @Test
    public void keyImagePickerSetsTheKeysOfThePreview() {
        CreateMyOwnTheme activity = editor();
        activity.findViewById(R.id.iv_key_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.grid_key_bg);
        // The key-image dialog offers 18 images.
        assertEquals(18, grid.getAdapter().getCount());
        // The dialog is wide enough for several columns and a one-line "Cancel".
        AppHost.settle(50);
        assertTrue(grid.getNumColumns() > 1);
        assertEquals(1, ((TextView) ((ViewGroup) dialog.findViewById(R.id.ll_cancle)).getChildAt(0)).getLineCount());
        AppHost.layout(grid, 1000, 1000);
        // The entry at index 3 of getColorList is the resource id that the preferences, the
        // preview image and every key cell must then hold.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        // Picking an image dismisses the dialog.
        assertFalse(dialog.isShowing());
        int chosen = activity.getColorList().get(3);
        assertEquals(chosen, prefs().getInt("custom_key_bg", 0));
        assertEquals(chosen, shadowOf(activity.getKeyImage1().getDrawable()).getCreatedFromResId());
        GridView keys = activity.findViewById(R.id.grid_num);
        AppHost.layout(keys, 1000, 100);
        ImageView key = keys.getChildAt(0).findViewById(R.id.keyImage);
        assertEquals(chosen, shadowOf(key.getDrawable()).getCreatedFromResId());
    }

    /** Taps "own image"; without the permission, Dexter asks for it and the user denies it. */
    static void askForImage(CreateMyOwnTheme activity, boolean grant) {
        // Granting only READ_MEDIA_IMAGES leaves the storage permission refused, so the editor
        // must accept media access alone.
        if (grant) {
            // As on API 35: media access granted, the storage permission refused to the app.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        }
        activity.findViewById(R.id.iv_change_image).performClick();
        AppHost.settle(100);
        if (!grant) {
            // Dexter starts its own activity to ask for permission. That intent is picked out by
            // class name among any others started.
            Intent dexter = AppHost.nextStarted(intent -> intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(DexterActivity.class.getName()));
            DexterActivity permissions = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
            AppHost.settle(100);
            // A denial for READ_MEDIA_IMAGES is fed into Dexter's activity as if the user had
            // refused the system prompt. The request code is the value this test passes.
            permissions.onRequestPermissionsResult(42, new String[] {Manifest.permission.READ_MEDIA_IMAGES},
                    new int[] {PackageManager.PERMISSION_DENIED});
            AppHost.settle(100);
        }
    }

    @Test
    public void ownImageIsCroppedAndBecomesTheBackground() throws Exception {
        CreateMyOwnTheme activity = editor();
        askForImage(activity, true);
        // With media access granted, one tap opens the cropper once and asks for nothing more.
        Intent crop = AppHost.nextStarted(intent -> true);
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // One tap gives exactly one start: after the cropper intent, no further intent is waiting.
        assertNull(AppHost.nextStarted(intent -> true));

        // The picked image: 200x200, one colour.
        Bitmap picked = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Erasing the bitmap to one colour means every pixel of any crop has that colour.
        picked.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri source = Uri.parse("content://picker/image/1");
        // The PNG bytes are registered for the content URI, so the cropper can open the picked
        // image through the content resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(source, new ByteArrayInputStream(png.toByteArray()));

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The cropper starts its own image pick; answering it with the registered URI makes the
        // cropper crop, set a result and finish.
        Intent pick = shadowOf(cropper).getNextStartedActivity();
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(source));
        assertTrue(cropper.isFinishing());
        Intent result = shadowOf(cropper).getResultIntent();
        // The cropper's result is handed to the editor as the answer to the crop intent it
        // started.
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), result);

        String stored = prefs().getString("bg_uri", "");
        // The crop is saved to a file, and its URI is stored under "bg_uri" with the "file:"
        // scheme.
        assertTrue(stored, stored.startsWith("file:"));
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(stored).getPath());
        assertEquals(200, cropped.getWidth());
        // The crop keeps the full 200-pixel width and cuts the height to 112.
        assertEquals(112, cropped.getHeight());
        // An own image resets "theme_bg" to 0, so no thumbnail background is chosen any more.
        assertEquals(0, prefs().getInt("theme_bg", -1));
        assertTrue(AppHost.waitFor(() -> activity.getKeyboardBgImage().getDrawable() instanceof BitmapDrawable));
        // With media access granted, no rationale dialog is ever shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deniedPermissionShowsTheDialogThatOpensTheAppSettings() {
        CreateMyOwnTheme activity = editor();
        askForImage(activity, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Storage Permission Needed", shadowOf(dialog).getTitle().toString());
        pressOk();
        Intent settings = AppHost.nextStarted(intent -> Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction()));
        // OK in the denial dialog opens the app's own details page, addressed as "package:"
        // followed by the package name.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void saveListsTheThemeInMyThemesAndHandsItToTheKeyboard() {
        // The controller is kept so My themes can be stopped and later resumed, as a real return
        // from the editor would do.
        ActivityController<MyThemes> opener = Robolectric.buildActivity(MyThemes.class).setup();
        AppHost.settle(1100);
        opener.get().addCustomText.performClick();
        Intent open = shadowOf(opener.get()).getNextStartedActivity();
        // Stopping My themes before the editor starts mirrors leaving it; on restart it must pick
        // up the new theme.
        opener.pause().stop();
        CreateMyOwnTheme activity = Robolectric.buildActivity(CreateMyOwnTheme.class, open).setup().get();
        AppHost.settle(100);
        ((ViewGroup) activity.findViewById(R.id.ll_horizontal_view)).getChildAt(2).findViewById(2).performClick();
        activity.findViewById(R.id.iv_key_icon).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_key_bg);
        AppHost.layout(grid, 1000, 1000);
        // Key image 5 and background thumbnail 2 are picked, and the key colour is left at the
        // picker's starting yellow.
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        activity.findViewById(R.id.iv_key_color).performClick();
        pressOk();
        int keyImage = activity.getColorList().get(5);
        int background = activity.getThemeImages().get(2);

        // Saving finishes the editor.
        activity.findViewById(R.id.btnSaveCustom).performClick();
        assertTrue(activity.isFinishing());

        // Back on My themes, the new theme is listed at once.
        MyThemes myThemes = opener.restart().resume().get();
        assertEquals(View.GONE, myThemes.noThemesText.getVisibility());
        RecyclerView list = myThemes.themesRecycler;
        assertEquals(1, list.getAdapter().getItemCount());
        AppHost.layout(list, 600, 600);
        View card = list.getChildAt(0);
        assertEquals(keyImage, shadowOf(((ImageView) card.findViewById(R.id.themePreviewKey)).getDrawable())
                .getCreatedFromResId());
        assertEquals(Color.YELLOW, ((TextView) card.findViewById(R.id.themePreviewText)).getCurrentTextColor());

        // A keyboard host built after the save finds "key_bg_custom" and "text_color" written and
        // draws q with the saved key image.
        AppHost.KeyboardHost keyboard = new AppHost.KeyboardHost(0);
        assertEquals(keyImage, prefs().getInt("key_bg_custom", 0));
        assertEquals(Color.YELLOW, prefs().getInt("text_color", 0));
        Bitmap keys = KeyboardTest.draw(keyboard);
        Keyboard.Key q = keyOf(keyboard, 'q');
        assertEquals(resourceColor(keyImage), keys.getPixel(q.x + 4, q.y + 4));
        // The top bar's four icons, tinted white, show over the strip above the keys.
        for (float x : new float[] {KeyboardPanelsTest.EMOJI, KeyboardPanelsTest.THEMES, KeyboardPanelsTest.CLIPBOARD,
                keys.getWidth() - 30}) {
            // Row 27 lies in the strip above the keys, and each of the four top bar icons must be
            // white at its x.
            assertEquals(Color.WHITE, keys.getPixel((int) x, 27));
        }
        BitmapDrawable shown = (BitmapDrawable) keyboard.service.getKeyboardBackground().getDrawable();
        assertNotNull(shown);
        // The keyboard's background bitmap must show the centre colour of the chosen thumbnail
        // resource.
        assertEquals(resourceColor(background), ApplyThemeTest.middle(shown.getBitmap()));
    }

    static Keyboard.Key keyOf(AppHost.KeyboardHost keyboard, int code) {
        // Returns the first key whose primary code matches. A char argument widens to its code, so
        // 'q' and ' ' work as well as KEYCODE constants.
        for (Keyboard.Key key : keyboard.service.getKeyboardView1().getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        // A missing code fails the test with that code named.
        throw new AssertionError("no key " + code);
    }
}
