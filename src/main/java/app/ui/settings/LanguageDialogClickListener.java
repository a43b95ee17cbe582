package app.ui.settings;

import android.view.View;

import androidx.appcompat.app.AlertController;

import app.dialog.DialogBuilder;
import app.prefs.AppPreferences;
import app.runtime.Checks;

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
        Checks.checkParameterNotNull(fragment, "this$0");
        DialogBuilder builder = new DialogBuilder(fragment.X());
        AlertController.b_2 params = builder.params;
        String[] languages = fragment.languages;
        // Requires both languages and appPref to be set. If either is unset, the click throws
        // instead of showing a dialog.
        if (languages != null) {
            params.m = languages;
            AppPreferences appPref = fragment.appPref;
            if (appPref != null) {
                params.o = new LanguageSelectedListener(fragment);
                // The preselected row is the stored "lang" index. It is 0 when nothing has been
                // saved yet.
                params.s = appPref.preferences.getInt("lang", 0);
                params.r = true;
                builder.create().show();
                return;
            }
            Checks.throwUninitialized("appPref");
            throw null;
        }
        Checks.throwUninitialized("languages");
        throw null;
    }
}
