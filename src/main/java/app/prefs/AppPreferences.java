/*
 * Opens the app's private "settings" preferences file when constructed; callers then read and
 * write through the preferences field directly.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings the user chose: "mode" (the theme) and "lang" (the language).
 */
public final class AppPreferences {
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
