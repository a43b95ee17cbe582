/*
 * Handler for the result of the system delete prompt launched from SavedStatusFragment; it acts on
 * that fragment's selectedMedia.
 */
package callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.status.saved.SavedStatusFragment;

/**
 * Answer to the system's delete request: once the user allowed it, the selected item leaves the
 * list.
 */
public final class DeleteResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SavedStatusFragment fragment;

    public DeleteResultCallback(SavedStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled prompt, or no selected item, leaves the list as it is.
        if (result.getResultCode() == Activity.RESULT_OK && fragment.selectedMedia != null) {
            fragment.getViewModel().deleteStatus(fragment.selectedMedia);
        }
    }
}
