package app.status.saved;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base for SavedStatusFragment: supplies a context wrapper and a lazily built component, and
 * injects once on first attach.
 */
public abstract class BaseHiltFragment extends Fragment implements y9.b_2 {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextChecked;

    /**
     * Volatile so the double-checked creation in f() hands other threads a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Holds only on first attach or on re-attach to the same activity, since the wrapper is
        // built once and stays bound to its activity.
        a1.d_2.c(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        ensureContextWrapper();
        // Both onAttach overloads can run, and the flag keeps injection to a single time.
        if (!injected) {
            injected = true;
            Injectable injectable = (Injectable) f();
            SavedStatusFragment fragment = (SavedStatusFragment) this;
            injectable.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Injectable injectable = (Injectable) f();
            SavedStatusFragment fragment = (SavedStatusFragment) this;
            injectable.inject();
        }
    }

    @Override
    public final LayoutInflater K(Bundle savedInstanceState) {
        LayoutInflater inflater = super.K(savedInstanceState);
        // Views inflated for this fragment get a context tied to it.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.k(), this);
            contextChecked = t9.a_2.a(super.k());
        }
    }

    @Override
    public final Object f() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context k() {
        // With no base context and the flag unset, returns null rather than building a wrapper
        // around nothing.
        if (super.k() == null && !contextChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return v9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
