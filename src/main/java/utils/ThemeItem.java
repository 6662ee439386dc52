/*
 * Immutable record of one saved custom theme, passed to ThemesAdapter, which draws its preview
 * from the four style fields.
 */
package utils;

/**
 * A saved custom theme: its background (an image URI, or empty for a colour), background colour,
 * key image resource and key text colour; 0 means none chosen.
 */
public final class ThemeItem {
    /**
     * Identifies the theme; because every field is final, a changed theme needs a new ThemeItem.
     */
    public final long id;
    public final String background;
    public final int backgroundColor;
    public final int keyBackground;
    public final int textColor;

    public ThemeItem(long id, String background, int backgroundColor, int keyBackground, int textColor) {
        this.id = id;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.keyBackground = keyBackground;
        this.textColor = textColor;
    }
}
