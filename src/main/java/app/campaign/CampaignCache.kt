/*
 * Keeps one CampaignTracker for the most recent BaseProfileManager source, building a new one
 * through the supplied factory whenever a caller passes a different source instance.
 */
package app.campaign

import app.analytics.CampaignTracker
import logging.Logger2
import app.messaging.BaseProfileManager

object CampaignCache {

    @Volatile
    private var campaign: CampaignTracker? = null

    @Volatile
    private var latestSource: BaseProfileManager? = null

    fun getInstance(
        currentSource: BaseProfileManager,
        factory: () -> CampaignTracker
    ): CampaignTracker {
        Logger2.log("BrazeCampaign -> getInstance called latestSource = $latestSource, currentSource = $currentSource, foxCampaign = $campaign")
        // Sources are compared by identity, so an equal but distinct instance still triggers a
        // rebuild; with the same source, the factory runs only when no tracker is cached yet.
        if (latestSource == null || currentSource !== latestSource) {
            latestSource = currentSource
            campaign = factory()
        } else if (campaign == null) {
            campaign = factory()
        }
        return campaign!!
    }
}
