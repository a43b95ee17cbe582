/*
 * Supplies the ViewModelProvider.Factory for the fragment's view model. It resolves the owner from
 * the shared lazy owner and takes that owner's default factory when it has one.
 */
package com.galdezo.statussaver.ui.direct_chat;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.packages.FragmentViewModelHelper;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazyOwner;

    public FactorySupplier(Fragment fragment, Lazy lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory;
        ViewModelStoreOwner owner = FragmentViewModelHelper.resolveOwner(this.lazyOwner);
        HasDefaultViewModelProviderFactory defaultOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // The owner's factory is kept only if the owner has a default factory and it is non-null.
        // In every other case the fragment's default factory is used.
        if (defaultOwner == null || (factory = defaultOwner.getDefaultViewModelProviderFactory()) == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // If the owner has no default factory, the fragment's default factory is used. If that is
        // also null, this check throws, so invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return factory;
    }
}
