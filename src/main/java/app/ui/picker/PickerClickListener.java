/*
 * Opens one of two dialogs on click, chosen by type: 0 shows the country picker from
 * DirectChatFragment, any other value shows the usage steps dialog from SettingsFragment.
 */
package app.ui.picker;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdezo.statussaver.R;
import com.galdezo.statussaver.ui.direct_chat.DirectChatFragment;
import com.galdezo.statussaver.ui.settings.SettingsFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class PickerClickListener implements View.OnClickListener {

 public final int type;
 public final Fragment fragment;

 public PickerClickListener(int type, Fragment fragment) {
  this.type = type;
  this.fragment = fragment;
 }

 @Override
 public final void onClick(View v) {
  switch (type) {
   case 0:
    DirectChatFragment df = (DirectChatFragment) fragment;
    // The child fragment manager makes DirectChatFragment the picker's parent, which
    // ParentFragmentProvider needs to find the shared view model.
    new CountryPickerDialog().show(df.getChildFragmentManager(), "Country picker");

    break;
   default:
    SettingsFragment sf = (SettingsFragment) fragment;
    MaterialAlertDialogBuilder steps = new MaterialAlertDialogBuilder(sf.requireContext());
    steps.setTitle(sf.getString(R.string.steps_to_use));
    // The dialog inflates help_dialog as its view.
    steps.setView(R.layout.help_dialog);
    steps.create().show();
    break;

  }
 }
}
