/*
 * Lazily creates one shared PackageHelper. The first caller's context, switched to its application
 * context when one exists, is kept for all later calls.
 */
package permissions;

import android.content.Context;

public class PackageHelperHolder {
    private static final PackageHelperHolder INSTANCE = new PackageHelperHolder();
    private PackageHelper helper = null;

    public static PackageHelper getHelper(Context context) {
        return INSTANCE.createHelper(context);
    }

    public final synchronized PackageHelper createHelper(Context context) {
        PackageHelper packageHelper;
        // The check runs under the monitor, so concurrent first calls still create only one
        // helper.
        if (this.helper == null) {
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            this.helper = new PackageHelper(context);
        }
        packageHelper = this.helper;
        return packageHelper;
    }
}
