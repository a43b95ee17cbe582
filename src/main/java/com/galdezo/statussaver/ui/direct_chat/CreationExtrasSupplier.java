package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.h_2;
import androidx.lifecycle.s0_2;

import ba.e;

import ja.a_2;

import ka.i_2;

public final class CreationExtrasSupplier extends i_2 implements a_2 {
    public final e lazyOwner;

    public CreationExtrasSupplier(e lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object b() {
        s0_2 owner = n5.a_2.m(this.lazyOwner);
        // Owners that are not an h_2 contribute no extras.
        h_2 defaultOwner = owner instanceof h_2 ? (h_2) owner : null;
        h1.a_2 extras = defaultOwner != null ? defaultOwner.m() : null;
        // Never returns null: falls back to h1.a_2.a_3.b when there is no h_2 owner or it gives
        // null.
        return extras == null ? h1.a_2.a_3.b : extras;
    }
}
