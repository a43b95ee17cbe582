/*
 * Reports whether the running Android version is API 26 or higher.
 */
package platform;

import android.os.Build;

/**
 * What the running platform offers.
 */
public final class AppFlags {
    private AppFlags() {
    }

    /**
     * Instant apps exist from API 26.
     */
    public static boolean supportsInstantApps() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
