/*
 * Supplies the ViewModelStore for the videos view model by resolving the shared lazy store owner
 * and asking it for its store. VideosFragment passes it to
 * FragmentViewModelHelper.createViewModelLazy.
 */
package ui.videos;

import androidx.lifecycle.ViewModelStore;

import app.packages.FragmentViewModelHelper;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy lazyStoreOwner;

    public ViewModelStoreSupplier(Lazy lazyStoreOwner) {
        super(0);
        this.lazyStoreOwner = lazyStoreOwner;
    }

    @Override
    public final Object invoke() {
        // The store is read from the owner each time this runs and is not cached here, while the
        // owner itself is cached by the Lazy.
        ViewModelStore store = FragmentViewModelHelper.getStoreOwner(this.lazyStoreOwner).getViewModelStore();
        return store;
    }
}
