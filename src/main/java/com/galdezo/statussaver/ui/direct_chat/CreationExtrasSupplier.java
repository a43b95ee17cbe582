package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.packages.FragmentViewModelHelper;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public CreationExtrasSupplier(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelHelper.resolveOwner(this.lazyOwner);
        // Owners without default extras contribute none.
        HasDefaultViewModelProviderFactory defaultOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras = defaultOwner != null ? defaultOwner.getDefaultViewModelCreationExtras() : null;
        // Never returns null: falls back to CreationExtras.Empty when the owner has no default
        // extras or gives null.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
