/*
 * Builds Segment traits for the user's profile state and sends them in an identify call keyed by
 * the profile id, or by a blank id when none is known.
 */
package com.privoza.delta.analytics.reporter.profileIdentity

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.gateTrait
import com.segment.analytics.Traits

import javax.inject.Inject

class SegmentProfileIdentityReporter @Inject constructor(
    private val segmentWrapper: SegmentWrapper
) : ProfileIdentifyEvent {

    override fun identify(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    ) {
        val blank = ""
        val profileIdOrBlank = profileId ?: blank
        val traits = Traits()
        traits.gateTrait(
            "isSignedIntoProfile",
            isUserLoggedIn.toString()
        )
        // For signed-out users newsletter and dcg_profile_id are sent blank, while mvpd is passed
        // as given, possibly null, to gateTrait.
        traits.gateTrait(
            "newsletter",
            if (isUserLoggedIn) newsLetter.toString() else blank
        )
        traits.gateTrait("mvpd", currentProviderId)
        traits.gateTrait(
            "dcg_profile_id",
            if (isUserLoggedIn) profileIdOrBlank else blank
        )
        // The same id lands under one of two keys, so logged out with id "p1" sets
        // lastAnonymousProfileId to "p1" and sends no lastKnownProfileId.
        if (isUserLoggedIn)
            traits.gateTrait("lastKnownProfileId",  profileIdOrBlank)
        else
            traits.gateTrait("lastAnonymousProfileId", profileIdOrBlank)
        segmentWrapper.identify(profileIdOrBlank, traits, null)
    }

}
