/*
 * Bottom sheet that asks the user for storage access and keeps itself open when the user touches
 * outside it. Two activity-result launchers are registered in the constructor, one for a started
 * activity (handled by FolderAccessCallback) and one for a multiple-permission request (handled by
 * PermissionResultCallback), because registerForActivityResult must be called before the fragment
 * is created. onCreateView builds the binding, onResume attaches the button listeners, and
 * onDestroyView drops the binding, so listeners can only be wired while a view exists.
 */
package com.galdezo.statussaver.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;

import bottomsheet.AllowClickListener;
import bottomsheet.BaseBottomSheetFragment;
import bottomsheet.CancelClickListener;
import bottomsheet.FolderAccessCallback;

import com.galdezo.statussaver.R;

import app.statussaver.data.PreferencesStore;

import com.galdezo.statussaver.databinding.PermissionBottomSheetBinding;

import kotlin.jvm.internal.Intrinsics;

import permission.PermissionResultCallback;

public final class PermissionRequestFragment extends BaseBottomSheetFragment {
    public static final int DEFAULT_VALUE;
    public PreferencesStore preferencesStore;
    /**
     * The permission names are string literals with the same values as the Manifest.permission
     * constants.
     */
    public final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public PermissionBottomSheetBinding binding;
    public final ActivityResultLauncher folderLauncher;
    public final ActivityResultLauncher permissionLauncher;

    static {
        DEFAULT_VALUE = 0;
    }

    public PermissionRequestFragment() {
        // Both registrations run during construction, so each launcher exists before any lifecycle
        // callback can call launch on it.
        this.folderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FolderAccessCallback(this));
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this));
    }

    // Opens the system folder picker, starting at the WhatsApp statuses folder.
    public final void requestFolderAccess() {
        // "storage" is the value of Context.STORAGE_SERVICE. checkNotNull throws instead of
        // passing a null manager on.
        StorageManager storageManager = (StorageManager) requireActivity().getSystemService("storage");
        Intrinsics.checkNotNull(storageManager);
        // StorageVolume.createOpenDocumentTreeIntent exists from API 29, so this path needs that
        // level or higher.
        Intent createOpenDocumentTreeIntent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        Intrinsics.checkNotNullExpressionValue(createOpenDocumentTreeIntent, "requireActivity().getSys…eOpenDocumentTreeIntent()");
        // EXTRA_INITIAL_URI suggests the picker's starting folder. The document id "primary:" plus
        // a relative path names that folder on the primary volume under the external storage
        // provider's authority.
        createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses"));
        // The picker's result is delivered to FolderAccessCallback.
        this.folderLauncher.launch(createOpenDocumentTreeIntent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PermissionBottomSheetBinding permissionBottomSheetBinding = this.binding;
        // This is a precondition: the binding is set only in onCreateView and cleared in
        // onDestroyView, so it fails if reached without a view.
        Intrinsics.checkNotNull(permissionBottomSheetBinding);
        // The listeners are set again on every resume. setOnClickListener replaces the previous
        // listener, so repeated resumes do not stack them.
        permissionBottomSheetBinding.b.setOnClickListener(new AllowClickListener(this));
        permissionBottomSheetBinding.c.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        this.binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without a parent, and the dialog attaches it later.
        View inflate = inflater.inflate(R.layout.permission_bottom_sheet, (ViewGroup) null, false);
        // i always holds the id being checked, so the exception names the first missing view. For
        // example, if bt_allow exists but bt_cancel does not, i is bt_cancel when the throw is
        // reached.
        int i = R.id.bt_allow;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.bt_allow);
        if (button != null) {
            i = R.id.bt_cancel;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.bt_cancel);
            if (button2 != null) {
                i = R.id.textView2;
                // The three text views are only checked for presence. They are not kept in the
                // binding.
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView2)) != null) {
                    i = R.id.textView3;
                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView3)) != null) {
                        i = R.id.textView4;
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView4)) != null) {
                            this.binding = new PermissionBottomSheetBinding((ConstraintLayout) inflate, button, button2);
                            // getDialog returns null when the fragment is not shown as a dialog,
                            // so the outside-touch setting is skipped then.
                            Dialog dialog = getDialog();
                            if (dialog != null) {
                                dialog.setCanceledOnTouchOutside(false);
                            }
                            PermissionBottomSheetBinding permissionBottomSheetBinding = this.binding;
                            Intrinsics.checkNotNull(permissionBottomSheetBinding);
                            ConstraintLayout constraintLayout = permissionBottomSheetBinding.a;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
