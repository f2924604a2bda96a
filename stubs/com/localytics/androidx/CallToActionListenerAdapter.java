// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// A CallToActionListener that lets each action go ahead, for callers to override what they need.
package com.localytics.androidx;

public class CallToActionListenerAdapter implements CallToActionListener {

    @Override
    public boolean localyticsShouldDeeplink(String url, Campaign campaign) {
        return true;
    }

    @Override
    public boolean localyticsShouldPromptForLocationPermissions(Campaign campaign) {
        return true;
    }
}
