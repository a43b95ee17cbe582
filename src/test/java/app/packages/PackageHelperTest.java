/*
 * Checks that PackageHelper passes package queries through to the PackageManager and that
 * isCallerInstantApp judges the package behind the calling Binder uid.
 */
package app.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageHelper helper = new PackageHelper(app);

    @Test
    public void packageQueriesReachThePackageManager() throws Exception {
        assertEquals(app.getPackageName(), helper.getAppInfo(app.getPackageName(), 0).packageName);
        assertEquals(app.getPackageName(), helper.getPackageInfo(app.getPackageName(), 0).packageName);
        // An unknown package name throws NameNotFoundException rather than giving null.
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getAppInfo("no.such.app", 0));
    }

    @Test
    public void callerInstantAppIsAskedOfTheCallingPackage() {
        assertFalse(helper.isCallerInstantApp());

        int otherUid = 12345;
        // ShadowBinder makes Binder.getCallingUid return this uid for the rest of the test.
        ShadowBinder.setCallingUid(otherUid);
        // A uid with no package name mapped to it gives false rather than an error.
        assertFalse(helper.isCallerInstantApp());

        PackageInfo instant = new PackageInfo();
        instant.packageName = "com.example.instant";
        instant.applicationInfo = new android.content.pm.ApplicationInfo();
        instant.applicationInfo.packageName = instant.packageName;
        instant.applicationInfo.privateFlags |= 1 << 7; // PRIVATE_FLAG_INSTANT
        shadowOf(app.getPackageManager()).installPackage(instant);
        // The answer turns true only once the uid maps to an installed package carrying the
        // instant flag.
        shadowOf(app.getPackageManager()).setNameForUid(otherUid, instant.packageName);
        assertTrue(helper.isCallerInstantApp());
    }
}
