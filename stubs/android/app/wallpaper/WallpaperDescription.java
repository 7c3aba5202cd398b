// Empty host class: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which
// android-all 15 lacks, so without it the first use of WallpaperManager fails to load.
package android.app.wallpaper;

public class WallpaperDescription {
}
