/*
 * Handles the answer to the storage permission request by reloading the parent's tabs and closing
 * the sheet when nothing was denied.
 */
package permission;

import androidx.activity.result.ActivityResultCallback;

import com.galdezo.statussaver.ui.PermissionRequestFragment;
import com.galdezo.statussaver.ui.recent_status.RecentStatusFragment;

import java.util.Map;

/**
 * The answer to the storage permissions: all granted loads the tabs and closes the sheet, otherwise
 * it stays.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final PermissionRequestFragment fragment;

    public PermissionResultCallback(PermissionRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> grants) {
        // An empty result map also passes this check.
        if (!grants.containsValue(false)) {
            ((RecentStatusFragment) fragment.requireParentFragment()).loadStatuses();
            fragment.dismiss();
        }
    }
}
