/*
 * Gson type token that carries the full generic type ArrayList<String>, so JSON arrays of strings
 * deserialize into that list type.
 */
package app.click;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
