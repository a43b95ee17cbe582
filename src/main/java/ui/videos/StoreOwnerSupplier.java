/*
 * Calls the wrapped owner supplier and casts its result to ViewModelStoreOwner. VideosFragment
 * wraps it in LazyKt.lazy, so this runs once, on first access.
 */
package ui.videos;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerSupplier extends Lambda implements Function0 {
    public final Function0 ownerSupplier;

    public StoreOwnerSupplier(FragmentOwnerSupplier ownerSupplier) {
        super(0);
        this.ownerSupplier = ownerSupplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.ownerSupplier.invoke();
    }
}
