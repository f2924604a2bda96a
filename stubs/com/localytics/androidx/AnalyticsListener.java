// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// Told by the Localytics stand-in when a session is about to open.
package com.localytics.androidx;

public interface AnalyticsListener {

    void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume);
}
