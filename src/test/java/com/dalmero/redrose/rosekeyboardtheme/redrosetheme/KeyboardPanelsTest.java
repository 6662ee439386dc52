/*
 * Drives the keyboard service's panels with real touch events and clicks under Robolectric: the
 * top bar, the emoji panel, the clipboard list, the language list and the suggestion strip. Each
 * test builds a fresh AppHost.KeyboardHost and taps fixed points on the letter-key view through
 * tapTopBar. It then checks view visibility, the host field's text, stored preferences or the next
 * started intent. tapTopBar first draws the view through KeyboardTest.draw, so the constants below
 * must match where that drawing puts the icons. Row lookup and key lookup come from LanguageTest
 * and SettingsAndEditorTest.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.LanguageActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomKeyboardService;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomViewsKeyboardview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import store.ThemeStore;

/** The keyboard's top bar, its panels, its language list and word suggestions. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardPanelsTest {
    /** Where the top bar draws its icons: emoji, theme, clipboard and, at the right end, settings. */
    static final float EMOJI = 30;
    /**
     * The icon x positions are 80 apart, starting from EMOJI. The settings icon has no constant
     * because it sits 30 in from the view's right edge, so tests compute it from the width. Every
     * top bar tap uses the y in TOP.
     */
    static final float THEMES = 110;
    static final float CLIPBOARD = 190;
    static final float TOP = 35;

    /** Draws the letter keys, which places the top bar, then taps the view there. */
    static void tapTopBar(AppHost.KeyboardHost host, float x) {
        CustomViewsKeyboardview view = host.service.getKeyboardView1();
        // The view is drawn before it is touched because, as the doc comment says, drawing is what
        // places the top bar.
        KeyboardTest.draw(host);
        // Down and up share one point and are only 10 ms apart, so the view receives one short tap
        // at that spot.
        long down = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, TOP, 0));
        view.onTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, x, TOP, 0));
        // Lets posted work run, so a panel change or a started activity can be seen by the asserts
        // that follow.
        AppHost.settle(50);
    }

    /**
     * The state every panel must return to: the letter keys and the input layout are shown, and
     * both the emoji and clipboard panels are gone.
     */
    static void assertKeyboardShown(CustomKeyboardService service) {
        assertEquals(View.VISIBLE, service.getKeyboardLayout().getVisibility());
        assertEquals(View.VISIBLE, service.getInputLayout().getVisibility());
        assertEquals(View.GONE, service.getEmojiView().getVisibility());
        assertEquals(View.GONE, service.getClipboardLayout().getVisibility());
    }

    @Test
    public void emojiPanelTypesAnEmojiAndKeepsItAmongTheRecentOnes() {
        // Passing 0 gives a field with EditorInfo.IME_ACTION_UNSPECIFIED, which is the plain case
        // that KeyboardTest contrasts with IME_ACTION_DONE.
        AppHost.KeyboardHost host = new AppHost.KeyboardHost(0);
        CustomKeyboardService service = host.service;
        tapTopBar(host, EMOJI);
        assertEquals(View.VISIBLE, service.getEmojiView().getVisibility());
        assertEquals(View.GONE, service.getKeyboardLayout().getVisibility());
        RecyclerView emojis = service.getEmojiView().findViewById(R.id.emojiRecycler);
        // A RecyclerView has no child views until it is laid out; 800x600 gives it room to bind at
        // least three cells, so getChildAt(2) exists.
        AppHost.layout(emojis, 800, 600);
        View third = emojis.getChildAt(2);
        String emoji = ((TextView) third.findViewById(R.id.emoji)).getText().toString();
        third.performClick();
        assertEquals(emoji, host.field.getText().toString());
        // The recent emojis live in the default shared preferences under "emoji" as one string,
        // and the picked emoji must appear in it.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(service).getString("emoji", "").contains(emoji));

        service.getEmojiView().findViewById(R.id.emojiBack).performClick();
        assertKeyboardShown(service);
        // Reopening the panel rebinds the list, and the emoji just typed must now be the first
        // cell.
        tapTopBar(host, EMOJI);
        AppHost.layout(emojis, 800, 600);
        assertEquals(emoji, ((TextView) emojis.getChildAt(0).findViewById(R.id.emoji)).getText().toString());
    }

    @Test
    public void themeAndSettingsIconsOpenMainActivityOnThatTab() {
        AppHost.KeyboardHost host = new AppHost.KeyboardHost(0);
        tapTopBar(host, THEMES);
        // The predicate accepts any intent, so this is simply the next activity started from the
        // service.
        Intent themes = AppHost.nextStarted(intent -> true);
        assertEquals(MainActivity.class.getName(), themes.getComponent().getClassName());
        assertEquals("Themes", themes.getStringExtra("fragment_to_load"));
        // The settings icon sits 30 in from the right edge, so its x follows the view's width.
        tapTopBar(host, host.service.getKeyboardView1().getWidth() - 30);
        Intent settings = AppHost.nextStarted(intent -> true);
        assertEquals("Settings", settings.getStringExtra("fragment_to_load"));
        // FLAG_ACTIVITY_NEW_TASK is required because Android refuses an activity start from a
        // non-activity context, such as this service, without it.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void clipboardShowsTheNinePhrasesAndTypesThePickedOne() {
        AppHost.KeyboardHost host = new AppHost.KeyboardHost(0);
        CustomKeyboardService service = host.service;
        tapTopBar(host, CLIPBOARD);
        assertEquals(View.VISIBLE, service.getClipboardLayout().getVisibility());
        ListView phrases = service.getClipboardListView();
        // Nine phrases are listed; the one at position 2 types "Good Evening" and sends the
        // keyboard back to its letter keys.
        assertEquals(9, phrases.getAdapter().getCount());
        // No row view is passed, so the list's listener acts on position 2 and id 2 alone.
        phrases.performItemClick(null, 2, 2);
        assertEquals("Good Evening", host.field.getText().toString());
        assertKeyboardShown(service);
    }

    @Test
    public void languageKeyListsTheLanguagesAndOpensLanguageActivity() {
        AppHost.KeyboardHost host = new AppHost.KeyboardHost(0);
        CustomKeyboardService service = host.service;
        // The languages key shows the fragment view that holds the keyboard's language list.
        host.tap(CustomKeyboardService.KEYCODE_LANGUAGES);
        assertEquals(View.VISIBLE, service.getFragment().getVisibility());
        RecyclerView languages = service.getFragment().findViewById(R.id.languageList);
        // The 20000-pixel height binds every row, so LanguageTest.row can find "French" wherever
        // it falls in the list.
        AppHost.layout(languages, 800, 20000);
        LanguageTest.row(languages, "French").performClick();
        // The keyboard language is kept in the "photo_keyboard" preferences under
        // "keyboardlangshared". That is the same key LanguageActivity writes in LanguageTest.
        assertEquals("French", service.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE)
                .getString("keyboardlangshared", null));
        assertTrue(service.getKeyboardView1().isShown());
        // The space key's label is read only after a fresh draw. The expected label is the
        // language name padded by three spaces on each side and set between "<" and ">".
        KeyboardTest.draw(host);
        assertEquals("<   French   >", SettingsAndEditorTest.keyOf(host, ' ').label.toString());

        host.tap(CustomKeyboardService.KEYCODE_LANGUAGES);
        // The more-languages row hides the fragment again and starts LanguageActivity.
        service.getFragment().findViewById(R.id.moreLanguages).performClick();
        assertEquals(View.GONE, service.getFragment().getVisibility());
        Intent started = AppHost.nextStarted(intent -> true);
        assertEquals(LanguageActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn
    public void suggestionsShowDictionaryWordsAndATapReplacesTheWord() {
        // "Dictionary" must already be stored as "true" when the host is built for suggestions to
        // appear.
        new ThemeStore(RuntimeEnvironment.getApplication()).save("Dictionary", "true");
        AppHost.KeyboardHost host = new AppHost.KeyboardHost(0);
        host.type("say hea");
        // The first of the words starting with "hea": head, hear, heart.
        tapTopBar(host, 30);
        assertEquals("say head", host.field.getText().toString());
        // A word with no match: the middle offers it as typed, and an empty slot takes no tap.
        host.type(" qz");
        // The tap at the middle, 2 pixels right of centre, hits the slot that offers "qz" as
        // typed. The tap at x 30 then hits an empty slot. The final text shows neither tap changed
        // the field.
        tapTopBar(host, host.service.getKeyboardView1().getWidth() / 2f + 2);
        tapTopBar(host, 30);
        assertEquals("say head qz", host.field.getText().toString());
    }
}
