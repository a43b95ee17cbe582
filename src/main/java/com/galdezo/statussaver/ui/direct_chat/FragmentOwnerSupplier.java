/*
 * Returns the fragment it was built with. It is the first step of the chain that makes
 * DirectChatFragment its own view model store owner.
 */
package com.galdezo.statussaver.ui.direct_chat;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
