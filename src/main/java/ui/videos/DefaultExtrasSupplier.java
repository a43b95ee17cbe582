/*
 * Supplies the CreationExtras used when the videos view model is created. It resolves the shared
 * lazy store owner and takes that owner's default extras when the owner implements
 * HasDefaultViewModelProviderFactory, and otherwise uses empty extras. VideosFragment passes it to
 * FragmentViewModelHelper.createViewModelLazy next to the store and factory suppliers.
 */
package ui.videos;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.packages.FragmentViewModelHelper;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultExtrasSupplier extends Lambda implements Function0 {
    public final Lazy lazyStoreOwner;

    public DefaultExtrasSupplier(Lazy lazyStoreOwner) {
        super(0);
        this.lazyStoreOwner = lazyStoreOwner;
    }

    @Override
    public final Object invoke() {
        // The store and factory suppliers are given this same Lazy instance, so all three resolve
        // the owner through one cached value.
        ViewModelStoreOwner owner = FragmentViewModelHelper.getStoreOwner(this.lazyStoreOwner);
        CreationExtras ownerExtras = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        // An owner without a default factory leaves ownerExtras null, and the null-check below
        // then turns that into empty extras.
        if (factoryOwner != null) {
            ownerExtras = factoryOwner.getDefaultViewModelCreationExtras();
        }

        // Fall back to empty extras when the owner provides none
        CreationExtras extras;
        if (ownerExtras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        } else {
            extras = ownerExtras;
        }

        return extras;
    }
}
