/*
 * Stand-in for Android 16's WallpaperDescription, part of the host. Robolectric 4.18.1's
 * WallpaperManager shadow names this class in a method signature, but the SDK 35 jar that the
 * host runs lacks it, so without it the host can't load WallpaperManager at all. Nothing calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
