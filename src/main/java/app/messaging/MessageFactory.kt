/*
 * Picks the CampaignTracker for a CampaignType through one static factory call. The Braze case
 * builds a new BrazeCampaignTracker from the context, block lists, debug and preview flags and
 * Gson. The NONE case returns NoopAnalytics and uses none of the inputs.
 */
package app.messaging

import android.content.Context
import app.analytics4.NoopAnalytics
import app.braze.BrazeCampaignTracker
import app.campaign.CampaignTracker
import com.google.gson.Gson

abstract class MessageFactory {
    companion object {
        /**
         * The when has no else branch, so each added CampaignType value needs its own branch here
         * before the code compiles.
         */
        fun createMessage(
            campaign: CampaignType,
            context: Context,
            sessionBlockList: Set<String>,
            inAppMessageBlockList: Set<String>,
            isDebug: Boolean,
            isPreview: Boolean,
            gson: Gson
        ): CampaignTracker =
            when (campaign) {
                CampaignType.Braze -> {
                    // Each call builds a new tracker.
                    BrazeCampaignTracker(
                        context,
                        sessionBlockList,
                        inAppMessageBlockList,
                        isDebug,
                        isPreview,
                        gson,
                    )
                }

                CampaignType.NONE -> {
                    // No tracker is constructed, and the same NoopAnalytics instance comes back on
                    // every call.
                    NoopAnalytics
                }
            }
    }
}
