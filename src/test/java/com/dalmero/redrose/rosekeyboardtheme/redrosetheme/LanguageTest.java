/*
 * Covers two language screens. Language sets the app language: its radio rows change the header,
 * and its set button stores the choice in the "Languages" preferences, returns to MainActivity and
 * finishes. LanguageActivity sets the keyboard language: a row tap stores it in the
 * "photo_keyboard" preferences, where the keyboard's space bar reads it. row and checked search
 * only views already bound, so every list is laid out very tall before a lookup;
 * KeyboardPanelsTest uses row too.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.LanguageActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Language.Language;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's language screen and the keyboard's. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    static Language start() {
        // setup runs create, start and resume; the settle lets posted work finish, including
        // filling the native ad slot the tests check.
        Language activity = Robolectric.buildActivity(Language.class).setup().get();
        AppHost.settle(100);
        // The 20000-pixel height binds every language row at once, so no scrolling is needed to
        // find one.
        AppHost.layout(activity.languageRecycler, 600, 20000);
        return activity;
    }

    /** The row of the language with this name. */
    static View row(RecyclerView list, String name) {
        // Only bound children are searched. A name outside them is reported as missing even if the
        // adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView label = child.findViewById(R.id.countryName);
            // The two screens use different row layouts, with countryName in one and
            // languageTextView in the other, so the search falls back from the first to the
            // second.
            if (label == null) {
                label = child.findViewById(R.id.languageTextView);
            }
            // contentEquals compares the label's CharSequence exactly, so "English(US)" must match
            // including the parentheses.
            if (name.contentEquals(label.getText())) {
                return child;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static boolean checked(RecyclerView list, String name) {
        return ((RadioButton) row(list, name).findViewById(R.id.languageradio)).isChecked();
    }

    @Test
    public void setStoresTheChosenLanguageAndANewStartShowsItChecked() {
        Language activity = start();
        // With nothing stored, English(US) starts checked and named in the header.
        assertTrue(checked(activity.languageRecycler, "English(US)"));
        assertEquals("English(US)", activity.countryName.getText().toString());
        FrameLayout ad = activity.findViewById(R.id.adNativeLanguage);
        assertTrue(ad.getChildAt(0) instanceof NativeAdView);

        row(activity.languageRecycler, "French").findViewById(R.id.languageradio).performClick();
        // Clicking a radio rebinds the rows, so the list is laid out again before the checked
        // states are read.
        AppHost.layout(activity.languageRecycler, 600, 20000);
        assertEquals("French", activity.countryName.getText().toString());
        assertTrue(checked(activity.languageRecycler, "French"));
        assertFalse(checked(activity.languageRecycler, "English(US)"));

        // The set button stores the code, the name and the list index, then starts MainActivity
        // and finishes.
        activity.setLanguageButton.performClick();
        SharedPreferences languages = activity.getSharedPreferences("Languages", Context.MODE_PRIVATE);
        assertEquals("fr", languages.getString("languageCode", null));
        assertEquals("French", languages.getString("languageName", null));
        // The expected index is looked up as the first entry with code "fr" in the activity's own
        // list, so reordering the list does not break the test.
        assertEquals(activity.languages.indexOf(activity.languages.stream()
                .filter(item -> item.code.equals("fr")).findFirst().get()), languages.getInt("checkedItem", -1));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second instance reads the stored choice back into both the radio state and the header.
        Language again = start();
        assertTrue(checked(again.languageRecycler, "French"));
        assertEquals("French", again.countryName.getText().toString());
    }

    @Test
    public void backArrowAndBackReturnToMainActivity() {
        Language activity = start();
        // The back arrow and the system back press take the same route: both start MainActivity
        // and then finish.
        activity.backArrow.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Language other = start();
        other.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void keyboardLanguageChosenHereIsWhatTheSpaceBarDraws() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        AppHost.settle(100);
        FrameLayout ad = activity.findViewById(R.id.adNativeLanguage);
        assertTrue(ad.getChildAt(0) instanceof NativeAdView);
        RecyclerView list = activity.findViewById(R.id.recycler);
        AppHost.layout(list, 600, 20000);
        // The adapter holds exactly one row per entry of the keyboard_languages array.
        assertEquals(activity.getResources().getStringArray(R.array.keyboard_languages).length,
                list.getAdapter().getItemCount());
        View german = row(list, "German");
        // The tap goes to the row's llmorelang container, not to a radio. It stores the name and
        // finishes the screen.
        german.findViewById(R.id.llmorelang).performClick();
        assertEquals("German", activity.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
                .getString("keyboardlangshared", null));
        assertTrue(activity.isFinishing());

        // A keyboard host built afterwards picks up the stored name, which the space key then
        // shows between "<" and ">".
        AppHost.KeyboardHost keyboard = new AppHost.KeyboardHost(0);
        KeyboardTest.draw(keyboard);
        assertEquals("<   German   >", SettingsAndEditorTest.keyOf(keyboard, ' ').label.toString());
    }
}
