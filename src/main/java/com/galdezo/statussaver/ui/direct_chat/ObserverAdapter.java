package com.galdezo.statussaver.ui.direct_chat;

import androidx.lifecycle.w_2;

import ba.b_2;

import ja.l_2;

import ka.e;
import ka.h_2;

/**
 * Wraps FieldUpdater as an observer. Two adapters around the same updater are equal and share a
 * hash code.
 */
public final class ObserverAdapter implements w_2, e {
    public final l_2 updater;

    public ObserverAdapter(FieldUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void b(Object obj) {
        updater.g(obj);
    }

    @Override
    public final b_2<?> a() {
        return updater;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        // The other object must implement both interfaces to be compared at all.
        if (!(obj instanceof w_2) || !(obj instanceof e)) {
            z = false;
        }
        if (z) {
            return h_2.a(updater, ((e) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return updater.hashCode();
    }
}
