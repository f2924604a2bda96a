/*
 * Holds the Android Context for the graph and derives the SDK package name from it on first
 * request, caching the result.
 */
package app.inject;

import android.content.Context;

import com.briridor.virtuososdk.utility.CommonUtil;

public class AppModule {
    private String packageName = null;
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }


    /**
     * Resolved from the context on first use and cached.
     */
    String getPackageName() {
        // A null lookup result is not cached, so the lookup runs again on the next call.
        if (packageName == null) {
            packageName = CommonUtil.getSdkPackage(getContext());
        }
        return packageName;
    }

    Context getContext() {
        return this.context;
    }
}
