/*
 * Robolectric tests of ApplyKeyboardActivity's enable and choose buttons. Each test uses keyboards
 * to set which input methods are enabled and which is the default, clicks a button, and then
 * checks for the enable bottom sheet, a settings intent, or picker requests. Those requests are
 * counted by the PickerRecorder shadow, which the @Config annotation installs for
 * InputMethodManager.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.ApplyKeyboardActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomKeyboardService;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Arrays;

/** The enable-keyboard screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApplyKeyboardTest.PickerRecorder.class)
public class ApplyKeyboardTest {
    /** Counts the requests for the system's input method picker, which Robolectric does not show. */
    @Implements(InputMethodManager.class)
    public static class PickerRecorder extends ShadowInputMethodManager {
        /**
         * The count is static, so it outlives a single test instance; start resets it to 0 before
         * each test.
         */
        static int pickers;

        @Implementation
        protected void showInputMethodPicker() {
            pickers++;
        }
    }

    /**
     * The package and service class give this entry an id naming the app's own keyboard service,
     * so the activity can recognise it.
     */
    static final InputMethodInfo OURS = new InputMethodInfo("com.dalmero.redrose.rosekeyboardtheme.redrosetheme",
            CustomKeyboardService.class.getName(), "Red Rose Keyboard", null);
    /**
     * Any other keyboard, used as the rival default.
     */
    static final InputMethodInfo OTHER = new InputMethodInfo("com.example.otherkeyboard", "com.example.Other",
            "Other", null);

    ActivityController<ApplyKeyboardActivity> controller;
    ApplyKeyboardActivity activity;

    @Before
    public void start() {
        PickerRecorder.pickers = 0;
        controller = Robolectric.buildActivity(ApplyKeyboardActivity.class).setup();
        activity = controller.get();
        // A short settle lets posted start-up work finish before a test acts.
        AppHost.settle(50);
    }

    /**
     * The first argument becomes the default input method setting, or clears that setting when
     * null; the rest become the enabled list.
     */
    void keyboards(InputMethodInfo defaultKeyboard, InputMethodInfo... enabled) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(manager).setEnabledInputMethodInfoList(Arrays.asList(enabled));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                defaultKeyboard == null ? null : defaultKeyboard.getId());
    }

    @Test
    public void notEnabledEnableShowsTheSheetWhoseButtonOpensTheSettingsThenThePicker() {
        // Only the other keyboard is enabled and default, so ours is not enabled.
        keyboards(OTHER, OTHER);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.enableKeyboard).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A different latest dialog proves the click opened a new one.
        assertNotSame(before, sheet);
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.findViewById(R.id.enable).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());
        // The activity records that it is waiting for the user to come back from the settings.
        assertTrue(activity.getWaitingForInputMethod());

        // Back from the settings with the keyboard on: the picker makes it the default.
        keyboards(OTHER, OTHER, OURS);
        // Pausing and then resuming plays the part of the return from the settings screen.
        controller.pause().resume();
        AppHost.settle(500);
        // One picker request in all, counted from the start of the test.
        assertEquals(1, PickerRecorder.pickers);
    }

    @Test
    public void enabledButNotDefaultEnableShowsThePickerAndAsDefaultNothing() {
        // Ours is enabled but another keyboard is the default, so enable asks for the picker once.
        keyboards(OTHER, OURS, OTHER);
        activity.findViewById(R.id.enableKeyboard).performClick();
        AppHost.settle(500);
        assertEquals(1, PickerRecorder.pickers);

        keyboards(OURS, OURS, OTHER);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.enableKeyboard).performClick();
        AppHost.settle(500);
        // Still 1: with ours as the default, a second click asks for no picker and shows no new
        // dialog.
        assertEquals(1, PickerRecorder.pickers);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void chooseAsksForThePickerAndTheLargeAdShows() {
        activity.findViewById(R.id.chooseKeyboard).performClick();
        AppHost.settle(50);
        assertEquals(1, PickerRecorder.pickers);
        // The ad container's first child must be a NativeAdView, or the cast fails the test.
        FrameLayout ad = activity.findViewById(R.id.adNativeApply);
        NativeAdView adView = (NativeAdView) ad.getChildAt(0);
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_body).getVisibility());
        assertEquals("Ad", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
    }
}
