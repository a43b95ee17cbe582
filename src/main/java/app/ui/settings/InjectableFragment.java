/*
 * Base fragment that supplies a lazily created Hilt FragmentComponentManager, wraps the fragment's
 * context in a component-aware wrapper, and injects the fragment the first time it attaches. Both
 * onAttach overloads first build the wrapper through injectOnce and then inject. getContext and
 * onGetLayoutInflater hand that wrapper to callers and to inflated views. The injection casts this
 * to SettingsFragment, so only a SettingsFragment subclass can attach without a
 * ClassCastException.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.galdezo.statussaver.ui.settings.SettingsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper fragmentContext;
    public boolean contextInitialized;

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check keeps two racing threads from each creating one. The field is volatile so
        // that other threads see the published manager fully built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public InjectableFragment() {
        super();
    }

    public InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContext = this.fragmentContext;
        // If a wrapper already exists, its activity must be the one now attaching. Attaching to a
        // different activity fails this check with an IllegalStateException.
        Preconditions.checkState(
            fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                    + " be retained.");
        injectOnce();
        // The flag limits injection to the first attach, so a later call through either overload
        // does not inject again.
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectFragment((SettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).injectFragment((SettingsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Wraps the base context once so that injected views see the component's context.
    public final void injectOnce() {
        if (fragmentContext == null) {
            fragmentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix flag was false. Otherwise
        // the wrapper is built if needed and returned, even after the base context is gone.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        injectOnce();
        return fragmentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
