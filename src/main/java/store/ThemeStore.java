/*
 * Reads and writes string values in the private "sharedapi" preferences file; every instance opens
 * the same file, so a value saved through one is read by any other.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string store for the applied theme and the keyboard's settings, in the "sharedapi"
 * preferences. A null value removes the key.
 */
public final class ThemeStore {
    private final SharedPreferences preferences;

    public ThemeStore(Context context) {
        this.preferences = context.getSharedPreferences("sharedapi", Context.MODE_PRIVATE);
    }

    /** The stored value, or null when none is stored. */
    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void save(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background.
        preferences.edit().putString(key, value).apply();
    }
}
