package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.r0_2;

import ba.e;

import ja.a_2;

import ka.h_2;
import ka.i_2;

public final class ViewModelStoreSupplier extends i_2 implements a_2 {
    public final e lazyOwner;

    public ViewModelStoreSupplier(e lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object b() {
        // Uses the same lazyOwner instance as the extras and factory suppliers, so the store
        // matches them.
        r0_2 store = n5.a_2.m(this.lazyOwner).u();
        h_2.d(store, "owner.viewModelStore");
        return store;
    }
}
