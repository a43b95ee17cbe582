package com.galdezo.statussaver.ui.direct_chat;

import androidx.fragment.app.p;

import ja.a_2;

import ka.i_2;

/**
 * Always supplies the fragment it was built with; DirectChatFragment uses it as the view-model
 * owner.
 */
public final class FragmentOwnerSupplier extends i_2 implements a_2 {
    public final p fragment;

    public FragmentOwnerSupplier(p fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object b() {
        return fragment;
    }
}
