// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// Asked before a campaign's call to action is carried out. The stand-in gets no campaigns, so it never asks.
package com.localytics.androidx;

public interface CallToActionListener {

    boolean localyticsShouldDeeplink(String url, Campaign campaign);

    boolean localyticsShouldPromptForLocationPermissions(Campaign campaign);
}
