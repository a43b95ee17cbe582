/*
 * Checks that the shared AppContainer instance is fully built: its layout strategy suits the SDK
 * the test runs on, its theme manager is the ThemeManager singleton, its two stores are distinct
 * objects and every other helper is set.
 */
package app.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.theme.ThemeManager;
import app.util.LayoutStrategyApi30;

@RunWith(RobolectricTestRunner.class)
public class AppContainerTest {

    @Test
    public void containerHoldsEachHelperAndTheStrategyOfTheSdk() {
        AppContainer container = AppContainer.instance;
        // The expected class follows the SDK Robolectric runs this test on, so another SDK calls
        // for another strategy.
        assertSame(LayoutStrategyApi30.class, container.layoutStrategy.getClass());
        assertSame(ThemeManager.instance, container.themeManager);
        assertNotSame(container.prefStore, container.sessionStore);
        for (Object helper : new Object[] {container.glideRequestManager, container.settingsStore,
                container.localeManager, container.downloader, container.recentsStore, container.mediaScanner,
                container.fileHelper, container.wallpaperHelper, container.clipboardHelper, container.workScheduler,
                container.billingClient, container.messageBus, container.consentManager, container.statusRepository,
                container.permissionHelper, container.updateChecker, container.dispatcher, container.cacheStore,
                container.navigator, container.analyticsTracker, container.errorReporter, container.adsLoader}) {
            // Only non-null is checked, not each helper's type.
            assertNotNull(helper);
        }
    }
}
