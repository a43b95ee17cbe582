/*
 * Eager singleton: the private constructor leaves instance as the one object.
 */
package app.theme;

/**
 * The app's one theme holder.
 */
public final class ThemeManager {
    public static final ThemeManager instance = new ThemeManager();

    private ThemeManager() {
    }
}
