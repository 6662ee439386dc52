/*
 * Types through the keyboard service's key codes with AppHost.KeyboardHost and checks several
 * results: the host field's text, the editor action fired by enter, and shift and caps lock. It
 * also checks long press and the pixels the key view draws once a theme is stored. Native graphics
 * mode makes the drawn pixels and PNG encoding real. draw and storedImage are shared:
 * KeyboardPanelsTest draws before tapping the top bar, and other tests compare keys against drawn
 * pixels.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Service.CustomKeyboardService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import store.ThemeStore;

/** Typing on the keyboard service's keys, and the stored theme it draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {
    static String text(AppHost.KeyboardHost host) {
        // The field's current text, which is the whole typed result, since every test builds a
        // fresh host.
        return host.field.getText().toString();
    }

    /** Draws the shown letter keys. */
    static Bitmap draw(AppHost.KeyboardHost host) {
        // The bitmap takes the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(host.service.getKeyboardView1().getWidth(),
                host.service.getKeyboardView1().getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing onto a plain Canvas runs the view's own onDraw, so key backgrounds, icons and
        // labels land in the returned pixels.
        host.service.getKeyboardView1().draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A PNG of one colour, Base64 as the theme's targets store it. */
    static String storedImage(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so decoding gives back exactly the
        // erased colour.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Base64.DEFAULT wraps lines; the stored strings are read back from preferences as they
        // are written here.
        return Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
    }

    @Test
    public void typingThroughTheKeysGivesTheText() {
        AppHost.KeyboardHost host = new AppHost.KeyboardHost(0);
        // The text mixes a capital, a space, a digit and a symbol, and it must come out exactly as
        // given.
        host.type("Hi 5!");
        assertEquals("Hi 5!", text(host));
    }

    @Test
    public void deleteRemovesACharacterAndEnterFollowsTheEditorsAction() {
        AppHost.KeyboardHost plain = new AppHost.KeyboardHost(0);
        plain.type("abc");
        // In a field with no action, delete and then done turn "abc" into "ab\n". With "d" typed
        // after that, the field reads "ab\nd", so done inserts a newline there.
        plain.tap(Keyboard.KEYCODE_DELETE);
        plain.tap(Keyboard.KEYCODE_DONE);
        plain.type("d");
        assertEquals("ab\nd", text(plain));

        AppHost.KeyboardHost done = new AppHost.KeyboardHost(EditorInfo.IME_ACTION_DONE);
        // The listener is a lambda and cannot assign a local, so a one-element array carries the
        // action id out.
        int[] action = {0};
        done.field.setOnEditorActionListener((view, actionId, event) -> {
            action[0] = actionId;
            // Returning true marks the action as handled.
            return true;
        });
        done.type("ok");
        done.tap(Keyboard.KEYCODE_DONE);
        assertEquals(EditorInfo.IME_ACTION_DONE, action[0]);
        // With IME_ACTION_DONE, the done key fires the action and adds no newline, so the text
        // stays "ok".
        assertEquals("ok", text(done));
    }

    @Test
    public void shiftIsForOneLetterAndCapsLockForAll() {
        AppHost.KeyboardHost host = new AppHost.KeyboardHost(0);
        // The trace runs as follows. One shift capitalises only "a" ("Ab"). Two more shifts turn
        // caps lock on ("CD"). A fourth shift turns it off ("e"). The field ends as "AbCDe".
        host.tap(Keyboard.KEYCODE_SHIFT);
        host.type("ab");
        host.tap(Keyboard.KEYCODE_SHIFT);
        host.tap(Keyboard.KEYCODE_SHIFT);
        assertTrue(host.service.getCapsLock());
        host.type("cd");
        host.tap(Keyboard.KEYCODE_SHIFT);
        host.type("e");
        assertEquals("AbCDe", text(host));
    }

    @Test
    public void longPressTypesTheKeysSymbol() {
        AppHost.KeyboardHost host = new AppHost.KeyboardHost(0);
        // A long press on q types "1". The flag is cleared afterwards, so the following "w" is
        // typed as a normal lowercase key.
        host.longPress('q');
        host.type("w");
        assertEquals("1w", text(host));
        // The flag lives on the Kotlin companion object and is shared across the service, so it
        // must not stay set after the press.
        assertFalse(CustomKeyboardService.Companion.isLongPressed());
    }

    @Test
    public void storedThemeChangesWhatIsDrawn() {
        AppHost.KeyboardHost plain = new AppHost.KeyboardHost(0);
        Keyboard.Key q = SettingsAndEditorTest.keyOf(plain, 'q');
        // Points 4 pixels inside the key's corner sample the key background. With no theme stored,
        // that must match the centre colour of the keyicon drawable.
        assertEquals(SettingsAndEditorTest.resourceColor(R.drawable.keyicon), draw(plain).getPixel(q.x + 4, q.y + 4));

        // commit writes synchronously, so the themed host built below reads all five images.
        SettingsAndEditorTest.prefs().edit()
                .putString("keybgdrawable", storedImage(0xFF102030, 60, 60))
                .putString("specialkeybgdrawable", storedImage(0xFF304050, 60, 60))
                .putString("spacebuttondrawable", storedImage(0xFF506070, 60, 60))
                .putString("themebackgroundapi", storedImage(0xFF708090, 60, 60))
                .putString("smallshiftbuttonicon", storedImage(0xFF90A0B0, 20, 20))
                .commit();
        // A value is stored under "keyiconbg" in ThemeStore as well; the themed host is built only
        // after both stores are written.
        new ThemeStore(RuntimeEnvironment.getApplication()).save("keyiconbg", "http://127.0.0.1/key.png");
        AppHost.KeyboardHost themed = new AppHost.KeyboardHost(0);
        Bitmap keys = draw(themed);
        // q's position comes from the plain host, which relies on both hosts using the same key
        // layout.
        assertEquals(0xFF102030, keys.getPixel(q.x + 4, q.y + 4));
        Keyboard.Key shift = SettingsAndEditorTest.keyOf(themed, Keyboard.KEYCODE_SHIFT);
        // The shift key gets the special-key background and the space key gets its own. Offsets of
        // 2 keep the sample inside each key.
        assertEquals(0xFF304050, keys.getPixel(shift.x + 2, shift.y + 2));
        Keyboard.Key space = SettingsAndEditorTest.keyOf(themed, ' ');
        assertEquals(0xFF506070, keys.getPixel(space.x + 2, space.y + 2));
        BitmapDrawable background = (BitmapDrawable) themed.service.getKeyboardBackground().getDrawable();
        assertEquals(0xFF708090, ApplyThemeTest.middle(background.getBitmap()));
        // The shift icon is replaced by the stored 20x20 image, checked at its centre pixel.
        assertEquals(0xFF90A0B0, ApplyThemeTest.middle(((BitmapDrawable) shift.icon).getBitmap()));
    }
}
