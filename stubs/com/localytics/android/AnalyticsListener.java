// Stand-in for the older Localytics SDK package (com.localytics.android), which the registry does not serve.
// Told when a session is about to open.
package com.localytics.android;

public interface AnalyticsListener {

    void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume);
}
