/*
 * Holds one entry of the app's language list: a flag image resource, display name and language
 * code.
 */
package language;

/**
 * A language of the app's language screen: its flag, name and code.
 */
public final class LanguageItem {
    public final int flag;
    public final String name;
    public final String code;

    public LanguageItem(int flag, String name, String code) {
        this.flag = flag;
        this.name = name;
        this.code = code;
    }
}
