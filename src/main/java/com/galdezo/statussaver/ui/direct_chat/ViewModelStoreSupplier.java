/*
 * Supplies the ViewModelStore of the owner resolved from the shared lazy owner, so the view model
 * lives in that owner's store. The not-null check throws instead of returning a null store.
 */
package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.ViewModelStore;

import app.packages.FragmentViewModelHelper;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ViewModelStoreSupplier(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = FragmentViewModelHelper.resolveOwner(this.lazyOwner).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
