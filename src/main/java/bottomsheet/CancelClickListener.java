/*
 * Click handler for the permission sheet's Cancel button; it only calls dismiss on the fragment,
 * grants nothing and stores nothing.
 */
package bottomsheet;

import android.view.View;

import com.galdezo.statussaver.ui.PermissionRequestFragment;

/**
 * Cancel closes the permission sheet.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final PermissionRequestFragment fragment;

    public CancelClickListener(PermissionRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
