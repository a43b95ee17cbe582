/*
 * Hand-built dependency graph for Hilt's runtime. StatusSaverApplication exposes one AppComponent,
 * which owns the DataSource and both preference stores. ActivityComponent builds a
 * FragmentComponentImpl for each fragment. That component injects fields and hands Hilt a
 * view-model factory backed by ViewModelComponentImpl. Every view model draws from the one
 * AppComponent, so all screens share one DataSource. Hilt reaches these objects by casting the
 * component to the entry-point interfaces each class implements.
 */
package com.galdezo.statussaver

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import app.status.saved.Injectable
import app.statussaver.data.DataSource
import app.statussaver.data.PreferencesStore
import app.ui.settings.SettingsFragmentInjector
import com.galdezo.statussaver.ui.PermissionRequestFragment
import com.galdezo.statussaver.ui.recent_status.images.ImagesFragmentViewModel
import com.galdezo.statussaver.ui.recent_status.saved.SavedStatusViewModel
import com.galdezo.statussaver.ui.recent_status.videos.VideosFragmentViewModel
import com.galdezo.statussaver.ui.settings.SettingsFragment
import com.galdezo.statussaver.ui.settings.SettingsViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import ui.videos.FragmentInjector

/**
 * The app's start. It hands out the application component, the top of the dependency chain
 * below: no annotation processing runs here, so the components that Hilt's runtime asks for are
 * written by hand.
 */
class StatusSaverApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * Kotlin's lazy is synchronized by default, so one AppComponent is built per process, on first
     * use by onCreate or by Hilt.
     */
    val component by lazy { AppComponent(this) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        // The stored theme is applied again at each start: "mode" 1 is light, 2 dark, else the system's.
        val mode = component.appPreferences.preferences.getInt("mode", 0)
        // The stored values 1 and 2 equal AppCompatDelegate's MODE_NIGHT_NO and MODE_NIGHT_YES, so
        // they pass straight through. 0, the default, or any other value follows the system.
        AppCompatDelegate.setDefaultNightMode(if (mode == 1 || mode == 2) mode else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}

/** Application component: the app's one DataSource and settings, and Hilt's fragment get-context flag. */
class AppComponent(context: Context) : GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    val preferencesStore = PreferencesStore(context)
    /**
     * The DataSource shares the store above, so it sees the "path" that FolderAccessCallback
     * writes; it is handed Dispatchers.IO for its work.
     */
    val dataSource = DataSource(context, preferencesStore, Dispatchers.IO)
    val appPreferences = AppPreferences(context)

    /**
     * An empty set supplies no value for the flag and leaves Hilt's default.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
}

/** Activity component: builds a fragment component for each fragment of the activity. */
class ActivityComponent(private val app: AppComponent) : GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * Each call makes a new builder; fragment() must run before build(), or reading the lateinit
     * throws.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment

        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

        override fun build(): FragmentComponent = FragmentComponentImpl(app, fragment)
    }
}

/** Fragment component: injects the fragment's fields and hands Hilt the view-model factory. */
class FragmentComponentImpl(private val app: AppComponent, private val fragment: Fragment) :
    FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
    Injectable, FragmentInjector, SettingsFragmentInjector {

    /**
     * Only a PermissionRequestFragment gets a field set; any other fragment is left as it is.
     */
    override fun inject() {
        (fragment as? PermissionRequestFragment)?.preferencesStore = app.preferencesStore
    }

    override fun injectFragment(settingsFragment: SettingsFragment) {
        settingsFragment.appPref = app.appPreferences
    }

    /**
     * Each call builds a new ViewModelComponentImpl. Its map keys tell the factory which view
     * models are Hilt's, and the same object also serves as the component builder.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        val viewModels = ViewModelComponentImpl(app)
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModels.map.keys, viewModels)
    }
}

/** View-model component, its own builder: builds the app's view models with the one DataSource. */
class ViewModelComponentImpl(app: AppComponent) : ViewModelComponentBuilder, ViewModelComponent,
    GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * The keys are Java class names, the form Hilt's factory looks up. Each provider makes a new
     * view model per call, and all of them share the app's one DataSource.
     */
    val map: Map<String, Provider<ViewModel>> = mapOf(
        ImagesFragmentViewModel::class.java.name to Provider { ImagesFragmentViewModel(app.dataSource) },
        VideosFragmentViewModel::class.java.name to Provider { VideosFragmentViewModel(app.dataSource) },
        SavedStatusViewModel::class.java.name to Provider { SavedStatusViewModel(app.dataSource) },
        SettingsViewModel::class.java.name to Provider { SettingsViewModel(app.appPreferences) },
    )

    /**
     * These builder methods ignore their arguments and return this, so the view models never
     * receive the SavedStateHandle.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = this

    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = map
}
