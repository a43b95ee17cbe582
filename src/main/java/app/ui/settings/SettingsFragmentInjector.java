/*
 * Method the Hilt component is cast to in order to inject a SettingsFragment.
 */
package app.ui.settings;

import com.galdezo.statussaver.ui.settings.SettingsFragment;

public interface SettingsFragmentInjector {
    void injectFragment(SettingsFragment settingsFragment);
}
