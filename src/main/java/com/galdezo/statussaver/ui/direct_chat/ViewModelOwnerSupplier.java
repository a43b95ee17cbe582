package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    public ViewModelOwnerSupplier(FragmentOwnerSupplier ownerSupplier) {
        super(0);
        this.supplier = ownerSupplier;
    }

    @Override
    public final Object invoke() {
        // Fails at call time if the supplier returns something that is not a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.supplier.invoke();
    }
}
