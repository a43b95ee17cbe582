/*
 * Chooses the ViewModelProvider.Factory for the videos view model. It resolves the shared lazy
 * store owner and uses that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and returns one. Otherwise it uses the fragment's own default
 * factory.
 */
package ui.videos;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.packages.FragmentViewModelHelper;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy lazyStoreOwner;

    public ViewModelFactorySupplier(Fragment fragment, Lazy lazyStoreOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyStoreOwner = lazyStoreOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelHelper.getStoreOwner(this.lazyStoreOwner);
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }

        // Prefer the owner's default factory, else the fragment's
        ViewModelProvider.Factory factory;
        // The assignment inside the condition fetches the owner's factory only once, and a null
        // result falls through to the fragment. When the owner is the fragment itself, as in
        // VideosFragment, both paths reach the same getDefaultViewModelProviderFactory, which
        // HiltBaseFragment routes through Hilt.
        if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        return factory;
    }
}
