/*
 * Turns bytes into Base64 text and saves it through a preferences editor that the caller supplies.
 */
package util;

import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Stores image bytes in preferences as Base64 text, which the keyboard reads back with
 * Base64.decode.
 */
public final class PrefsBytesWriter {
    private PrefsBytesWriter() {
    }

    /** Encodes the bytes with the given Base64 flags, puts them under the key and saves the edit. */
    public static void write(byte[] bytes, int flags, SharedPreferences.Editor editor, String key) {
        editor.putString(key, Base64.encodeToString(bytes, flags));
        // apply also saves anything else already put on the same editor.
        editor.apply();
    }
}
