/*
 * Supplies the CreationExtras for the lazily created view model: the owner's default extras when
 * the owner implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 */
package app.ui.picker;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.packages.FragmentViewModelHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda implements Function0 {
 public final Lazy owner;

 public CreationExtrasProvider(Lazy owner) {
  super(0);
  this.owner = owner;
 }

 @Override
 public final Object invoke() {
  ViewModelStoreOwner owner = FragmentViewModelHelper.resolveOwner(this.owner);
  HasDefaultViewModelProviderFactory factoryOwner =
    owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
  CreationExtras factory = null;
  if (factoryOwner != null) {
   factory = factoryOwner.getDefaultViewModelCreationExtras();
  }
  // A null from the owner also falls back to the empty extras, so the caller always receives a
  // non-null value.
  return factory == null ? CreationExtras.Empty.INSTANCE : factory;
 }
}
