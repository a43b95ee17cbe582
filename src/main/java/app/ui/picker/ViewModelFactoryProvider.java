/*
 * Supplies the ViewModelProvider.Factory for the lazily created view model.
 */
package app.ui.picker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.packages.FragmentViewModelHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
 public final Fragment fragment;
 public final Lazy owner;

 public ViewModelFactoryProvider(Fragment fragment, Lazy owner) {
  super(0);
  this.fragment = fragment;
  this.owner = owner;
 }

 @Override
 public final Object invoke() {

  // The owner's default factory is preferred when the owner implements
  // HasDefaultViewModelProviderFactory. When it does not, or returns null, the default factory of
  // the fragment passed in is used.
  ViewModelStoreOwner owner = FragmentViewModelHelper.resolveOwner(this.owner);
  HasDefaultViewModelProviderFactory owner2 =
    owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
  ViewModelProvider.Factory defaultFactory = null;
  if (owner2 != null) {
   defaultFactory = owner2.getDefaultViewModelProviderFactory();
  }

  if (defaultFactory == null) {
   defaultFactory = fragment.getDefaultViewModelProviderFactory();
  }

  return defaultFactory;
 }
}
