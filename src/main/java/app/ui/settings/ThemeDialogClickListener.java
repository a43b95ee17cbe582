/*
 * Applies the theme picked in the settings dialog. It sets the app-wide night mode, updates the
 * view model's label and the saved "mode" preference, refreshes the fragment and closes the
 * dialog.
 */
package app.ui.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.galdezo.statussaver.R;
import com.galdezo.statussaver.ui.settings.SettingsFragment;
import com.galdezo.statussaver.ui.settings.SettingsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment settingsFragment;

    public ThemeDialogClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SettingsFragment fragment = this.settingsFragment;
        int marker = SettingsFragment.classMarker;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Index 1 maps to 1 and index 2 to 2, the light and dark modes. Any other index, such as
        // 0, stays -1, which follows the system setting.
        int nightMode = -1;
        if (i == 1) {
            nightMode = 1;
        } else if (i == 2) {
            nightMode = 2;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
        SettingsViewModel viewModel = (SettingsViewModel) fragment.viewModelLazy.getValue();
        viewModel.themeLabelRes = i != 1 ? i != 2 ? R.string.system_default : R.string.dark : R.string.light;
        SharedPreferences.Editor editor = viewModel.appPref.preferences.edit();
        // Stores the dialog index, not the night-mode value, so code that reads "mode" must apply
        // the same mapping.
        editor.putInt("mode", i);
        editor.apply();
        fragment.refreshSettings();
        dialog.dismiss();
    }
}
