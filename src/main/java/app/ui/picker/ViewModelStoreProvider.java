/*
 * Supplies the ViewModelStore of the lazily resolved owner, so the view model lives in that
 * owner's store and is shared with it rather than held by the dialog.
 */
package app.ui.picker;

import androidx.lifecycle.ViewModelStore;

import app.packages.FragmentViewModelHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
 public final Lazy owner;

 public ViewModelStoreProvider(Lazy owner) {
  super(0);
  this.owner = owner;
 }

 @Override
 public final Object invoke() {
  ViewModelStore owner = FragmentViewModelHelper.resolveOwner(this.owner).getViewModelStore();
  return owner;
 }
}
