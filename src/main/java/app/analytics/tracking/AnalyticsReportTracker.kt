/*
 * Pushes a profile-ID report config to the default analytics providers for anonymous sessions that
 * still carry a profile ID.
 */
package app.analytics.tracking

import app.analytics6.ConfigSetter
import app.di5.Supplier
import app.analytics.config.ReportConfig
import analytics.core.AnalyticsProvider

class AnalyticsReportTracker(
    private val analyticsReportProvider: Supplier<ConfigSetter>
) : ProfileIdentificationReporter {

    override fun track(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    ) {
        // Signed-in users and null profile IDs send nothing, and the supplier is asked for its
        // setter only when a report goes out.
        if (!isUserLoggedIn && profileId != null) {
            analyticsReportProvider.get().setReportConfig(ReportConfig.ProfileIdConfig(profileId), *AnalyticsProvider.defaultProviders())
        }
    }

}
