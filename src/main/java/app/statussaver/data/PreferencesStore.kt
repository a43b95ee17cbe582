/*
 * Opens the private "status_saver" preferences file, which is kept apart from the "settings" file
 * of AppPreferences.
 */
package app.statussaver.data

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings store; "path" holds the URI of the statuses folder tree.
 */
class PreferencesStore(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("status_saver", Context.MODE_PRIVATE)
}
