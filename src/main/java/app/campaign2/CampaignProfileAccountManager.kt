/*
 * Forwards a user change to the campaign tracker after logging the new id. The tracker is obtained
 * through the supplier only when changeUser runs.
 */
package app.campaign2

import app.di5.Supplier
import campaign.account.CampaignAccountManager
import campaign.tracking.CampaignTracker
import logging.Logger2

class CampaignProfileAccountManager(private val foxCampaign: Supplier<CampaignTracker>) : CampaignAccountManager {

    override fun changeUser(campaignUserId: String) {
        Logger2.info("CampaignProfileAccountManager ::changeUser -> change user called profiled = $campaignUserId")
        foxCampaign.get().changeUser(campaignUserId)
    }
}
