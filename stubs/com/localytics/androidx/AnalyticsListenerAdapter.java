// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// An AnalyticsListener that does nothing, for callers to override what they need.
package com.localytics.androidx;

public class AnalyticsListenerAdapter implements AnalyticsListener {

    @Override
    public void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume) {
    }
}
