/*
 * Opens the app's store listing, first through a market: URI and, if that start fails, through the
 * web address.
 */
package app.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.galdezo.statussaver.ui.settings.SettingsFragment;

public final class RateAppClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public RateAppClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.settingsFragment;
        int i = SettingsFragment.classMarker;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            // The market: scheme needs an installed app that handles it; when none does,
            // startActivity throws and the catch retries with the web link. The fallback call sits
            // outside any try, so its own failure propagates.
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app")));
        } catch (Exception e) {
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")));
        }
    }
}
