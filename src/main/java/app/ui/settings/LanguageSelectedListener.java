/*
 * Click handler for the language dialog. which is both the index stored under "lang" and the
 * position in R.array.language_tags, so the dialog's items and that array must be in the same
 * order.
 */
package app.ui.settings;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.galdezo.statussaver.R;
import com.galdezo.statussaver.ui.settings.SettingsFragment;

/**
 * A language picked in the dialog: its index is stored under "lang" and it becomes the app's
 * locale.
 */
public final class LanguageSelectedListener implements DialogInterface.OnClickListener {
    public final SettingsFragment settingsFragment;

    public LanguageSelectedListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() writes the choice asynchronously, and it is queued before the locale changes.
        settingsFragment.appPref.preferences.edit().putInt("lang", which).apply();
        // An index past the end of the array throws ArrayIndexOutOfBoundsException.
        String tag = settingsFragment.getResources().getStringArray(R.array.language_tags)[which];
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag));
        dialog.dismiss();
    }
}
