package com.galdezo.statussaver.ui.direct_chat;

import androidx.fragment.app.p;
import androidx.lifecycle.h_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;

import ba.e;

import ja.a_2;

import ka.i_2;

public final class FactorySupplier extends i_2 implements a_2 {
    public final p fragment;
    public final e lazyOwner;

    public FactorySupplier(p fragment, e lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object b() {
        p0_2.b_2 factory;
        s0_2 owner = n5.a_2.m(this.lazyOwner);
        h_2 defaultOwner = owner instanceof h_2 ? (h_2) owner : null;
        // The owner's factory is kept only if the owner is an h_2 and its l() is non-null. In
        // every other case the fragment's l() is used.
        if (defaultOwner == null || (factory = defaultOwner.l()) == null) {
            factory = this.fragment.l();
        }
        ka.h_2.d(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return factory;
    }
}
