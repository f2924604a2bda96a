/*
 * Fans one login-state update out to four reporters, then sends a login-state report built from
 * the same five values. The reporter list is built lazily on the first track call, so constructing
 * this class calls none of the supplied dependencies. Each call runs the reporters in list order
 * and only then sends the final report.
 */
package app.analytics.tracking

import app.analytics.SegmentWrapper
import app.analytics6.ConfigSetter
import app.analytics8.AnalyticsDataProvider
import app.campaign.CampaignTracker
import app.di5.Supplier
import app.profile2.ProfileAccountDetail
import app.analytics.config.ReportConfig
import com.privoza.delta.common.EnvironmentSettings

class CompositeAnalyticsTracker(
    segmentWrapper: SegmentWrapper,
    foxCampaign: Supplier<CampaignTracker>,
    analyticsDataProvider: AnalyticsDataProvider,
    private val analyticsReportProvider: Supplier<ConfigSetter>,
    private val frontDoorPlugin: EnvironmentSettings
) : ProfileIdentificationReporter {

    /**
     * Built once, on first access, from the constructor arguments; later calls reuse the same four
     * instances.
     */
    private val trackers: List<ProfileIdentificationReporter> by lazy {
        createTrackers(
            segmentWrapper,
            foxCampaign,
            analyticsDataProvider,
            analyticsReportProvider,
            frontDoorPlugin
        )
    }

    override fun track(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    ) {
        trackers.forEach {
            it.track(
                isAuthenticated,
                isUserLoggedIn,
                profileId,
                newsLetter,
                currentProviderId
            )
        }

        // Runs only after every reporter has returned, so an exception thrown by one of them skips
        // this report.
        analyticsReportProvider.get().report(
            ReportConfig.LoginState(
                ProfileAccountDetail(
                    isAuthenticated,
                    isUserLoggedIn,
                    profileId,
                    newsLetter,
                    currentProviderId
                )
            )
        )
    }

    companion object {
        fun createTrackers(
            segmentWrapper: SegmentWrapper,
            foxCampaign: Supplier<CampaignTracker>,
            analyticsDataProvider: AnalyticsDataProvider,
            analyticsReportProvider: Supplier<ConfigSetter>,
            frontDoorPlugin: EnvironmentSettings
        ): List<ProfileIdentificationReporter> {
            // The order of this list is the order in which the reporters run on each track call.
            return listOf(
                SharedAnalyticsTracker(analyticsDataProvider),
                SegmentTracker(segmentWrapper, analyticsDataProvider, frontDoorPlugin),
                AnalyticsReportTracker(analyticsReportProvider),
                FoxCampaignTracker(foxCampaign)
            )
        }
    }

}
