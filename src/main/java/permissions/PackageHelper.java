/*
 * Wraps a Context to answer package and permission questions: permission checks, application info
 * and labels, package info, and whether a calling UID belongs to a package or is an instant app.
 * Each call goes to the context's PackageManager or a system service when it is made. Nothing is
 * cached here apart from what InstantApps keeps.
 */
package permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import platform.SdkVersion;

public class PackageHelper {
    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public int checkSelfPermission(String permission) {
        // checkCallingOrSelfPermission grants the permission if either the process behind an
        // incoming IPC or this app holds it.
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Looks up ApplicationInfo with no flags; an unknown package throws NameNotFoundException.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        String instantAppPackageName;
        // A call from this app's own UID is answered by the cached InstantApps check.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantApps.isInstantApp2(context);
        }
        // Otherwise the caller's package name is looked up; on older platforms, or when the UID is
        // unknown, the answer is false.
        if (!SdkVersion.isAtLeastO() || (instantAppPackageName = context.getPackageManager().getNameForUid(Binder.getCallingUid())) == null) {
            return false;
        }
        return context.getPackageManager().isInstantApp(instantAppPackageName);
    }

    public final boolean isCallerPackage(int callingUid, String expectedPackageName) {
        // On older platforms the name is matched against every package that shares the UID; a null
        // name or package list yields false.
        if (!SdkVersion.isAtLeastKitKat()) {
            String[] packages = context.getPackageManager().getPackagesForUid(callingUid);
            if (expectedPackageName != null && packages != null) {
                for (int i = 0; i < packages.length; i++) {
                    if (expectedPackageName.equals(packages[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
            if (appOps == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            // checkPackage throws SecurityException when the UID does not own the package, and
            // that maps to false.
            appOps.checkPackage(callingUid, expectedPackageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
