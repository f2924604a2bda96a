// Stand-in for the older Localytics SDK package (com.localytics.android), which the registry does not serve.
// It hands its calls to the com.localytics.androidx stand-in, so both packages share one set of sessions; it sends
// nothing to any server.
package com.localytics.android;

import android.app.Application;

public final class Localytics {

    private Localytics() {
    }

    public static void autoIntegrate(Application application) {
        com.localytics.androidx.Localytics.autoIntegrate(application);
    }

    public static void registerPush() {
        com.localytics.androidx.Localytics.registerPush();
    }

    /** The listener is told of each session that opens, through the androidx stand-in. */
    public static void setAnalyticsListener(final AnalyticsListener listener) {
        com.localytics.androidx.Localytics.setAnalyticsListener(listener == null ? null
                : new com.localytics.androidx.AnalyticsListener() {
                    @Override
                    public void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume) {
                        listener.localyticsSessionWillOpen(isFirst, isUpgrade, isResume);
                    }
                });
    }
}
