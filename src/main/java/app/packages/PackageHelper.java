/*
 * Wraps a Context to look up application and package metadata through its PackageManager, and to
 * decide whether the app on the other end of the current Binder call is an instant app. Both
 * lookup methods throw NameNotFoundException for an unknown package name.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import platform.AppFlags;

public final class PackageHelper {

    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public final ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * When the calling uid equals this process's uid, the answer comes from
     * FragmentViewModelHelper.isInstantApp for this context. Otherwise the caller's uid is mapped
     * to a package name and the PackageManager is asked, but only when
     * AppFlags.supportsInstantApps() is true. An unmapped uid, or no support, gives false.
     */
    public final boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return FragmentViewModelHelper.isInstantApp(context);
        }

        if (AppFlags.supportsInstantApps()) {
            String callingPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (callingPackage != null) {
                return context.getPackageManager().isInstantApp(callingPackage);
            }
        }

        return false;
    }
}
