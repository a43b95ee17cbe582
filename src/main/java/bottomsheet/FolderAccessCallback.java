/*
 * Result handler for the folder picker that AllowClickListener opens from API 30; a picked tree
 * ends with the statuses loaded and the sheet closed.
 */
package bottomsheet;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galdezo.statussaver.ui.PermissionRequestFragment;
import com.galdezo.statussaver.ui.recent_status.RecentStatusFragment;

/**
 * The folder picker's answer: a picked tree becomes the statuses folder, readable across restarts,
 * the tabs load its statuses and the sheet closes; with none (the user backed out) the sheet stays.
 */
public final class FolderAccessCallback implements ActivityResultCallback<ActivityResult> {
    public final PermissionRequestFragment fragment;

    public FolderAccessCallback(PermissionRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // No intent and no uri both mean that nothing was picked.
        Uri tree = data != null ? data.getData() : null;
        if (tree == null) {
            return;
        }
        // The persistable grant keeps read access after restarts, and it is taken before the uri
        // is stored and its statuses are loaded.
        fragment.requireContext().getContentResolver()
                .takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The tree is stored as a string under "path"; apply() writes it asynchronously.
        fragment.preferencesStore.getSharedPreferences().edit().putString("path", tree.toString()).apply();
        ((RecentStatusFragment) fragment.requireParentFragment()).loadStatuses();
        // The sheet must be a child of RecentStatusFragment, or requireParentFragment or the cast
        // above throws.
        fragment.dismiss();
    }
}
