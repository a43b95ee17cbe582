/*
 * Wires each settings row to a click listener that receives this fragment, then shows the current
 * theme label from SettingsViewModel. The theme and language name arrays are loaded in
 * onViewCreated, so those lateinit fields can be read only after it has run.
 */
package com.galdezo.statussaver.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.prefs.AppPreferences
import app.ui.picker.ActionClickListener
import app.ui.picker.PickerClickListener
import app.ui.settings.InjectableFragment
import app.ui.settings.LanguageDialogClickListener
import app.ui.settings.RateAppClickListener
import app.ui.settings.ShareAppClickListener
import app.ui.settings.WebsiteClickListener
import com.galdezo.statussaver.R

/** Settings: theme, language, rate, share the app, website and help. */
class SettingsFragment : InjectableFragment(R.layout.fragment_settings) {
    @JvmField
    val viewModelLazy: Lazy<SettingsViewModel> = viewModels()
    lateinit var appPref: AppPreferences
    lateinit var modes: Array<String>
    lateinit var languages: Array<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        modes = resources.getStringArray(R.array.theme_modes)
        languages = resources.getStringArray(R.array.languages)
        view.findViewById<View>(R.id.theme).setOnClickListener(ActionClickListener(1, this))
        view.findViewById<View>(R.id.language).setOnClickListener(LanguageDialogClickListener(this))
        view.findViewById<View>(R.id.rate).setOnClickListener(RateAppClickListener(this))
        view.findViewById<View>(R.id.share).setOnClickListener(ShareAppClickListener(this))
        view.findViewById<View>(R.id.website).setOnClickListener(WebsiteClickListener(this))
        view.findViewById<View>(R.id.help).setOnClickListener(PickerClickListener(1, this))
        refreshSettings()
    }

    /** Shows the label of the theme in use under the theme row. */
    fun refreshSettings() {
        // requireView throws when the view doesn't exist, so this works only while it does;
        // themeLabelRes is read afresh each call, so assigning it and then calling this updates
        // the row.
        requireView().findViewById<TextView>(R.id.theme_label).setText(viewModelLazy.value.themeLabelRes)
    }

    companion object {
        const val classMarker = 0
    }
}
