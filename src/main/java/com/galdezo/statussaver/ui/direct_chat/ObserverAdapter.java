/*
 * Adapts a FieldUpdater into a LiveData Observer and passes each value to it. Equality and hash
 * come from the wrapped function, so two adapters around the same updater are equal.
 */
package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 updater;

    public ObserverAdapter(FieldUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onChanged(Object obj) {
        updater.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return updater;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        // Any object that is not both an Observer and a FunctionAdapter is unequal.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            z = false;
        }
        if (z) {
            return Intrinsics.areEqual(updater, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return updater.hashCode();
    }
}
