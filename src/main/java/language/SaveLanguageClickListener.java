/*
 * Looks up the language whose code matches the screen's current languageCode and stores its code,
 * name and index. It then opens MainActivity and closes the language screen.
 */
package language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Language.Language;

/**
 * Set on the language screen: stores the chosen language's code, name and list position in the
 * "Languages" preferences and returns to MainActivity.
 */
public final class SaveLanguageClickListener implements View.OnClickListener {
    public final Language activity;
    public final SharedPreferences preferences;

    public SaveLanguageClickListener(Language activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        // Stops at the first code match; i is its index in languages, kept as the list's checked
        // position.
        for (int i = 0; i < activity.languages.size(); i++) {
            LanguageItem item = activity.languages.get(i);
            if (item.code.equals(activity.languageCode)) {
                preferences.edit()
                        .putString("languageCode", item.code)
                        .putString("languageName", item.name)
                        .putInt("checkedItem", i)
                        .apply();
                break;
            }
        }
        // Runs even when no code matched, in which case the earlier choice stays stored.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
