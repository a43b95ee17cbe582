/*
 * Adapts a Kotlin one-argument function into a LiveData Observer and forwards each changed value
 * to that function. Equality and the hash code follow the wrapped function, so two adapters around
 * the same function compare equal.
 */
package ui.videos;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        // Any Observer that also exposes a function delegate can match, not only this class. The
        // comparison looks at the delegate alone.
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            Function delegate = ((FunctionAdapter) obj).getFunctionDelegate();
            result = Intrinsics.areEqual(function, delegate);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
