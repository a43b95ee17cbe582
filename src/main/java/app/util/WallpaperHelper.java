package app.util;

/**
 * App-wide helper; AppContainer builds one.
 */
public final class WallpaperHelper {
}
