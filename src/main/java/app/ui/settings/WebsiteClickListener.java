/*
 * Opens the developer's web page in whatever app handles a VIEW intent for its URI.
 */
package app.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.galdezo.statussaver.ui.settings.SettingsFragment;

public final class WebsiteClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public WebsiteClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.settingsFragment;
        int i = SettingsFragment.classMarker;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://developer.example/about.html"));
        // No try surrounds this start, so on a device with no handler for the URI the
        // ActivityNotFoundException reaches the caller.
        fragment.startActivity(intent);
    }
}
