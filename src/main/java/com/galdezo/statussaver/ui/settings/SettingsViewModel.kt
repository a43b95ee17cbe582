/*
 * Turns the stored theme mode into the string resource shown on the settings row.
 */
package com.galdezo.statussaver.ui.settings

import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import com.galdezo.statussaver.R

/** The settings screen's state: the label of the theme in use. */
class SettingsViewModel(@JvmField val appPref: AppPreferences) : ViewModel() {
    /** The stored "mode": 1 is light, 2 is dark, anything else the system default. */
    @JvmField
    var themeLabelRes: Int = when (appPref.preferences.getInt("mode", 0)) {
        1 -> R.string.light
        2 -> R.string.dark
        else -> R.string.system_default
    }
}
