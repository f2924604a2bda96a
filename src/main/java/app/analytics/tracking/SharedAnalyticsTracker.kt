/*
 * Forwards the authentication flags, profile ID and provider ID to the shared analytics data
 * provider on every track call; the newsletter flag is not passed on.
 */
package app.analytics.tracking

import app.analytics8.AnalyticsDataProvider

class SharedAnalyticsTracker(
    private val sharedAnalyticsData: AnalyticsDataProvider
) : ProfileIdentificationReporter {

    override fun track(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    ) {
        sharedAnalyticsData.setUserState(
            isAuthenticated,
            isUserLoggedIn,
            profileId,
            currentProviderId
        )
    }


}
