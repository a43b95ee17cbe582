/*
 * Shares a plain-text message holding the app's store link through a system chooser.
 */
package app.ui.settings;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.galdezo.statussaver.ui.settings.SettingsFragment;

public final class ShareAppClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public ShareAppClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.settingsFragment;
        int i = SettingsFragment.classMarker;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", "Status saver app link:\nhttps://play.google.com/store/apps/details?id=com.example.app");
        intent.setType("text/plain");
        // Wrapping the intent in a chooser shows the app picker every time, and the null title
        // leaves the system's default heading. No try surrounds this call, so a failed start
        // propagates.
        fragment.startActivity(Intent.createChooser(intent, null));
    }
}
