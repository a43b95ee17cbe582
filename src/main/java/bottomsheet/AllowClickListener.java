/*
 * Click handler for the permission sheet's Allow button; it chooses by SDK level between the
 * fragment's folder-access request and its permission launcher.
 */
package bottomsheet;

import android.os.Build;
import android.view.View;

import com.galdezo.statussaver.ui.PermissionRequestFragment;

/**
 * Allow: from API 30 the system's folder picker opens at the statuses folder; below, the two
 * storage permissions are asked for.
 */
public final class AllowClickListener implements View.OnClickListener {
    public final PermissionRequestFragment fragment;

    public AllowClickListener(PermissionRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // R is API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fragment.requestFolderAccess();
        } else {
            // The launcher gets the fragment's permissions array, and its answer goes to whatever
            // callback the fragment registered.
            fragment.permissionLauncher.launch(fragment.permissions);
        }
    }
}
