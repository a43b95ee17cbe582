/*
 * Wraps ParentFragmentProvider for the lazy owner in CountryPickerDialog, casting its result, the
 * parent fragment, to ViewModelStoreOwner.
 */
package app.ui.picker;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
 public final Function0 provider;

 public OwnerProvider(ParentFragmentProvider ownerProducer) {
  super(0);
  this.provider = ownerProducer;
 }

 @Override
 public final Object invoke() {
  return (ViewModelStoreOwner) provider.invoke();
 }
}
