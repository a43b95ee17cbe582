package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.s0_2;

import ja.a_2;

import ka.i_2;

public final class ViewModelOwnerSupplier extends i_2 implements a_2 {
    public final a_2 supplier;

    public ViewModelOwnerSupplier(FragmentOwnerSupplier ownerSupplier) {
        super(0);
        this.supplier = ownerSupplier;
    }

    @Override
    public final Object b() {
        // Fails at call time if the supplier returns something that is not an s0_2.
        return (s0_2) this.supplier.b();
    }
}
