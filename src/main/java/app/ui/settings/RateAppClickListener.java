package app.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.p;

import app.runtime.Checks;

import com.galdezo.statussaver.ui.settings.SettingsFragment;

public final class RateAppClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public RateAppClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        p fragment = this.settingsFragment;
        int i = SettingsFragment.classMarker;
        Checks.checkParameterNotNull(fragment, "this$0");
        // The market URI is tried first. Any exception from it leads to a retry with the web store
        // page.
        try {
            fragment.c0(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app")));
        } catch (Exception e) {
            fragment.c0(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")));
        }
    }
}
