/*
 * Base class that lets Hilt's runtime find a fragment component for a bottom sheet.
 * generatedComponent builds and caches the component manager. onAttach injects through
 * FragmentInjector, which FragmentComponentImpl implements.
 */
package bottomsheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import ui.videos.FragmentInjector;

/**
 * Base of the app's bottom sheets: the fragment component injects the sheet once it is attached.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    private FragmentComponentManager componentManager;
    private boolean injected;

    @Override
    public final Object generatedComponent() {
        // The manager is built on the first call and then reused, so every call is answered by the
        // same manager.
        if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag keeps a later attach from injecting a second time.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject();
        }
    }
}
