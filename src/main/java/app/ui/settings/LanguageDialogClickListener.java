/*
 * Opens a single-choice language dialog from the settings fragment, preselecting the index stored
 * under "lang" and passing taps to LanguageSelectedListener. Both the fragment's languages array
 * and appPref must already be set, or the click throws.
 */
package app.ui.settings;

import android.view.View;

import app.prefs.AppPreferences;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import com.galdezo.statussaver.ui.settings.SettingsFragment;

public final class LanguageDialogClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public LanguageDialogClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.settingsFragment;
        int i = SettingsFragment.classMarker;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
        String[] languages = fragment.languages;
        if (languages != null) {
            AppPreferences appPref = fragment.appPref;
            if (appPref != null) {
                // With no stored "lang" value, the default 0 preselects the first entry.
                builder.setSingleChoiceItems(languages, appPref.preferences.getInt("lang", 0), new LanguageSelectedListener(fragment));
                builder.create().show();
                return;
            }
            // Throws UninitializedPropertyAccessException, so the throw null after it is never
            // reached; languages is checked before appPref.
            Intrinsics.throwUninitializedPropertyAccessException("appPref");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("languages");
        throw null;
    }
}
