package app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.p;
import androidx.lifecycle.p0_2;

import app.checks.Preconditions;
import app.component.ComponentHolder;
import app.contextfix.ContextFlags;
import app.viewmodel.ViewModelFactories;

import com.galdezo.statussaver.ui.settings.SettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class InjectableFragment extends p implements ComponentHolder {
    public ViewComponentManager$FragmentContextWrapper fragmentContext;
    public boolean contextInitialized;

    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public boolean injected = false;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * manager, and the lock makes sure only one is ever created.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    public InjectableFragment() {
        super();
    }

    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void C(Activity activity) {
        this.T = true;
        ViewComponentManager$FragmentContextWrapper fragmentContext = this.fragmentContext;
        // A non-null wrapper must wrap this same activity. Reattaching to a different one fails
        // here, so this fragment cannot be retained.
        Preconditions.checkState(
            fragmentContext == null || dagger.hilt.android.internal.managers.f_2.b(fragmentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                    + " be retained.");
        injectOnce();
        // Both attach overloads reach this point. The flag limits field injection to the first
        // one.
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectFragment((SettingsFragment) this);
        }
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        injectOnce();
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectFragment((SettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater K(Bundle savedInstanceState) {
        LayoutInflater inflater = super.K(savedInstanceState);
        // Views inflated here get a context wrapper bound to this fragment.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    // Wraps the base context once so that injected views see the component's context.
    public final void injectOnce() {
        if (fragmentContext == null) {
            fragmentContext = new ViewComponentManager$FragmentContextWrapper(super.k(), this);
            contextInitialized = ContextFlags.isEnabled(super.k());
        }
    }

    @Override
    public final Context k() {
        // Before a host context exists, and unless ContextFlags enabled it when wrapping, callers
        // get null rather than a wrapper.
        if (super.k() == null && !contextInitialized) {
            return null;
        }
        injectOnce();
        return fragmentContext;
    }

    @Override
    public final p0_2.b_2 l() {
        // Wraps the default factory that super returns.
        return ViewModelFactories.getFragmentFactory(this, super.l());
    }
}
