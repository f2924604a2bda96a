/*
 * Builds Segment traits from the login state and identifies the user with them, but only when the
 * user is signed into a profile. When the user is not signed in, the traits, including the
 * entitlement list lookup, are still built and then dropped.
 */
package app.analytics.tracking

import app.analytics.SegmentWrapper
import app.analytics.putTraitString
import app.analytics8.AnalyticsDataProvider
import com.privoza.delta.common.EnvironmentSettings
import com.segment.analytics.Traits

class SegmentTracker(
    private val segmentWrapper: SegmentWrapper,
    private val sharedAnalyticsData: AnalyticsDataProvider,
    private val frontDoorPlugin: EnvironmentSettings
) : ProfileIdentificationReporter {

    override fun track(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    ) {
        // A null profile ID becomes an empty string, so identify and the ID traits never receive
        // null.
        val id = profileId.orEmpty()

        val traits = Traits().apply {
            putTraitString(
                "isSignedIntoProfile",
                isUserLoggedIn.toString()
            )

            // Newsletter and profile ID traits are blanked for signed-out users: newsLetter=true
            // with isUserLoggedIn=false gives "".
            putTraitString(
                "newsletter",
                if (isUserLoggedIn) newsLetter.toString() else ""
            )

            putTraitString(
                "mvpd",
                currentProviderId
            )

            putTraitString(
                "dcg_profile_id",
                if (isUserLoggedIn) id else ""
            )

            putTraitString(
                "network_entitlement_list",
                sharedAnalyticsData.getNetworkEntitlementList(frontDoorPlugin.isFeatureEnabled())
            )

            if (isUserLoggedIn) {
                putTraitString("lastKnownProfileId", id)
            } else {
                putTraitString("lastAnonymousProfileId", id)
            }
        }

        if (isUserLoggedIn) {
            segmentWrapper.identify(id, traits, null)
        }

    }


}
