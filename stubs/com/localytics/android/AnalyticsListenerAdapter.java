// Stand-in for the older Localytics SDK package (com.localytics.android), which the registry does not serve.
// An AnalyticsListener that does nothing, for callers to override what they need.
package com.localytics.android;

public class AnalyticsListenerAdapter implements AnalyticsListener {

    @Override
    public void localyticsSessionWillOpen(boolean isFirst, boolean isUpgrade, boolean isResume) {
    }
}
