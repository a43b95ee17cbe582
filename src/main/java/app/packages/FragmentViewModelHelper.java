/*
 * Static bridge from the app's Java code to AndroidX and Kotlin APIs. It exposes Material
 * styleable arrays, wraps the Kotlin view-model lazy factory, unwraps a lazily held store owner
 * and checks for instant-app mode. None of these helpers keeps any state.
 */
package app.packages;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galdezo.statussaver.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import platform.AppFlags;

/**
 * Shared helpers of the app's fragments and views.
 */
public final class FragmentViewModelHelper {
    /**
     * Material's text view attributes: text appearance, then the two line heights.
     */
    public static final int[] MATERIAL_TEXT_VIEW = R.styleable.MaterialTextView;

    /**
     * Material's text appearance attributes: letter spacing, then the two line heights.
     */
    public static final int[] MATERIAL_TEXT_APPEARANCE = R.styleable.MaterialTextAppearance;

    /**
     * The fragment's lazily created view model of the given class, from the given store, extras
     * and factory.
     */
    public static ViewModelLazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
                                                    Function0 extrasProducer, Function0 factoryProducer) {
        // Delegates to the AndroidX helper, so no view model is created until the lazy's value is
        // first read; the cast expects that helper's result to be a ViewModelLazy.
        return (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
                fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    /**
     * The view-model owner that the lazy holds.
     */
    public static ViewModelStoreOwner resolveOwner(Lazy owner) {
        // Reading the value runs the lazy's initializer on the first call, and later calls return
        // that same owner.
        return (ViewModelStoreOwner) owner.getValue();
    }

    public static ViewModelStoreOwner getStoreOwner(Lazy owner) {
        // Gives the same result as resolveOwner under a second name.
        return resolveOwner(owner);
    }

    /**
     * Whether this app runs as an instant app; never below API 26.
     */
    public static boolean isInstantApp(Context context) {
        // PackageManager.isInstantApp() exists only from API 26, so the && keeps it from being
        // called when supportsInstantApps() is false.
        return AppFlags.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }
}
