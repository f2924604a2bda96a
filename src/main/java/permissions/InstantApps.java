/*
 * Determines whether the app runs as an instant app and caches the answer, keyed by the
 * application context it was computed for.
 */
package permissions;

import android.content.Context;

import platform.SdkVersion;

public abstract class InstantApps {
    private static Context cachedAppContext;
    private static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp2(Context context) {
        Context appContext = context.getApplicationContext();
        Context cachedContext = cachedAppContext;
        if (cachedContext != null) {
            Boolean cachedResult = cachedInstantApp;
            // A cached answer is reused only for the same application context object; any other
            // context forces a fresh check.
            if (cachedResult != null && cachedContext == appContext) {
                return cachedResult;
            }
        }
        // Cleared first, so if the lookup below throws, the next call recomputes instead of
        // reusing the old answer.
        cachedInstantApp = null;
        if (SdkVersion.isAtLeastO()) {
            cachedInstantApp = appContext.getPackageManager().isInstantApp();
        } else {
            // Older platforms: an instant app runs with the supervisor runtime on its class path.
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = Boolean.FALSE;
            }
        }
        cachedAppContext = appContext;
        return cachedInstantApp;
    }
}
