/*
 * Returns the dialog's parent fragment, which serves as the view-model owner for
 * CountryPickerDialog.
 */
package app.ui.picker;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParentFragmentProvider extends Lambda implements Function0 {
 public final CountryPickerDialog dialog;

 public ParentFragmentProvider(CountryPickerDialog dialog) {
  super(0);
  this.dialog = dialog;
 }

 @Override
 public final Object invoke() {
  Fragment fragment = dialog.getParentFragment();
  // Without a parent the call fails: with no context the dialog is unattached, otherwise it was
  // added straight to a host instead of through a fragment's child manager.
  if (fragment == null) {
   if (dialog.getContext() == null) {
    throw new IllegalStateException("Fragment " + dialog + " is not attached to any Fragment or host");
   }
    throw new IllegalStateException("Fragment " + dialog + " is not a child Fragment, it is directly attached to " + dialog.getContext());
  }
  return fragment;
 }
}
