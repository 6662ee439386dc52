/*
 * An immutable pair of a link and a drawable resource id, both set once in the constructor.
 */
package app.keyboard.theme;

/**
 * One of the exit dialog's more-apps entries: the link it opens and its icon.
 */
public final class ThemeThumbnail {
    public final String url;
    public final int iconRes;

    public ThemeThumbnail(String url, int iconRes) {
        this.url = url;
        this.iconRes = iconRes;
    }
}
