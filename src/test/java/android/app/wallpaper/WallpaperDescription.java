package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which android-all for SDK
 * 35 lacks; without it the shadow cannot load and every WallpaperManager call fails. Empty: the
 * shadow only keeps it.
 */
public final class WallpaperDescription {
}
