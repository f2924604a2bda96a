/*
 * Copies the identify arguments into the shared AnalyticsDataProvider unchanged.
 */
package com.privoza.delta.analytics.reporter.profileIdentity

import com.privoza.delta.analytics.data.AnalyticsDataProvider

import javax.inject.Inject

class AnalyticsDataProviderProfileIdentityReporter @Inject constructor(
    private val sharedAnalyticsData: AnalyticsDataProvider
) : ProfileIdentifyEvent {

    override fun identify(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    ) {
        // newsLetter is not forwarded; authentication, login state, profile id and provider id are
        // stored, and a null profile id is passed on as null rather than replaced by a blank.
        sharedAnalyticsData.setProfileData(
            isAuthenticated = isAuthenticated,
            isUserLoggedIn = isUserLoggedIn,
            profileId = profileId,
            currentProviderId = currentProviderId
        )
    }
}
