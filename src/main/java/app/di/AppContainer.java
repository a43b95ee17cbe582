/*
 * Builds one shared set of app-wide objects and exposes them as public final fields. The static
 * instance field creates that set when the class is first initialized. The constructor then
 * creates each object in a fixed order, mostly through no-argument constructors. The layout
 * strategy is the one member chosen at run time, by the device's SDK level. The theme manager is
 * the one member taken from an existing static instance rather than newly created.
 */
package app.di;

import android.os.Build;

import com.google.android.gms.internal.ads.af;
import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.h70;
import com.google.android.gms.internal.ads.ig;
import com.google.android.gms.internal.ads.k10;
import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.l50;
import com.google.android.gms.internal.ads.lz0;
import com.google.android.gms.internal.ads.p30;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.t30;

import app.packages.FragmentViewModelHelper;

import app.core.CacheStore;
import app.core.LocaleManager;

import app.init.Initializer;

import app.theme.ThemeManager;

import app.util.LayoutStrategy;
import app.util.LayoutStrategyApi24;
import app.util.LayoutStrategyApi26;
import app.util.LayoutStrategyApi28;
import app.util.LayoutStrategyApi30;
import app.util.MediaScanner;
import app.util.RecentsStore;
import app.util.SettingsStore;
import app.util.StatusRepository;
import app.util.WallpaperHelper;
import app.util.WorkScheduler;

import app.tools.ClipboardHelper;

public final class AppContainer {
    /**
     * Created during class initialization, so the first access to AppContainer runs the
     * constructor. The constructor is public, so further independent containers can still be
     * built.
     */
    public static final AppContainer instance = new AppContainer();

    public final com.bumptech.glide.manager.f_2 glideRequestManager;
    public final SettingsStore settingsStore;
    public final LocaleManager localeManager;
    public final gk downloader;
    public final RecentsStore recentsStore;
    public final MediaScanner mediaScanner;
    public final l20 fileHelper;
    public final WallpaperHelper wallpaperHelper;
    public final ClipboardHelper clipboardHelper;
    public final WorkScheduler workScheduler;
    public final LayoutStrategy layoutStrategy;
    public final ThemeManager themeManager;
    public final l50 billingClient;
    public final ss messageBus;
    public final t30 consentManager;
    public final StatusRepository statusRepository;
    public final af permissionHelper;
    public final FragmentViewModelHelper sessionStore;
    public final k10 updateChecker;
    public final h70 dispatcher;
    public final CacheStore cacheStore;
    public final Navigator navigator;
    public final ig analyticsTracker;
    public final lz0 errorReporter;
    public final FragmentViewModelHelper prefStore;
    public final p30 adsLoader;

    public AppContainer() {
        this.cacheStore = new CacheStore();
        this.prefStore = new FragmentViewModelHelper();
        this.settingsStore = new SettingsStore();
        this.dispatcher = new h70();
        // Chosen once here from the SDK level, so it stays the same for the life of this
        // container.
        this.layoutStrategy = getLayoutStrategy();
        this.permissionHelper = new af();
        this.fileHelper = new l20();
        this.mediaScanner = new MediaScanner();
        this.analyticsTracker = new ig();
        // Shares ThemeManager's own static instance instead of creating a new one, so every holder
        // of this field sees the same object.
        this.themeManager = ThemeManager.instance;
        this.navigator = new Navigator();
        this.downloader = new gk();
        this.statusRepository = new StatusRepository();
        this.clipboardHelper = new ClipboardHelper(3);
        this.adsLoader = new p30();
        this.messageBus = new ss();
        this.localeManager = new LocaleManager();
        this.recentsStore = new RecentsStore();
        this.glideRequestManager = new com.bumptech.glide.manager.f_2();
        this.sessionStore = new FragmentViewModelHelper();
        this.workScheduler = new WorkScheduler(0);
        this.errorReporter = new lz0();
        new Initializer();
        this.updateChecker = new k10();
        this.wallpaperHelper = new WallpaperHelper();
        this.billingClient = new l50();
        this.consentManager = new t30();
    }

    /**
     * Checks thresholds from highest to lowest and returns on the first match. For example, SDK 29
     * fails the R (30) check and passes the P (28) check, giving LayoutStrategyApi28. Anything
     * below N (24) gets the base LayoutStrategy.
     */
    private static LayoutStrategy getLayoutStrategy() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.R) return new LayoutStrategyApi30();
        if (sdk >= Build.VERSION_CODES.P) return new LayoutStrategyApi28();
        if (sdk >= Build.VERSION_CODES.O) return new LayoutStrategyApi26();
        if (sdk >= Build.VERSION_CODES.N) return new LayoutStrategyApi24();
        return new LayoutStrategy();
    }
}
