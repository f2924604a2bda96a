/*
 * Reports the current provider id to a campaign tracker as its "mvpd" attribute whenever profile
 * identification is tracked.
 */
package app.analytics.tracking

import campaign.CampaignTracker
import app.di5.Supplier

class FoxCampaignTracker(
    private val foxCampaign: Supplier<CampaignTracker>
) : ProfileIdentificationReporter {

    override fun track(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    ) {
        // Only the provider id is used, and null becomes an empty string; the tracker is fetched
        // from the supplier on every call.
        foxCampaign.get().setAttribute("mvpd", currentProviderId.orEmpty())
    }

}
