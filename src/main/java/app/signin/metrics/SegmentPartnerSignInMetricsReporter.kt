/*
 * Sends partner sign-in analytics to Segment. The outer reporter maps each
 * PartnerSignInMetricsReporter callback one-to-one onto a SegmentEventTracker method. That method
 * builds a Properties object from the metrics data and passes it to the SegmentWrapper as a named
 * track event. The no-access landing is sent as a screen view instead. The methods need no call
 * order and keep no state beyond the wrapper.
 */
package app.signin.metrics

import app.analytics.SegmentWrapper
import analytics.errorTypeLabel
import analytics.pageSourceLabel
import app.analytics.putPageProperties
import app.analytics.putStringPropertyWithDefault
import segment.SegmentWrapperProvider
import app.metrics.CommonSegmentScreenPropertiesMetricsData
import app.metrics.ErrorOrigin
import app.metrics.PartnerSignInErrorMetricsData
import app.metrics.PartnerSignInMetricsData
import com.segment.analytics.Properties

/**
 * Takes the tracker as a constructor parameter, and the default builds one around
 * SegmentWrapperProvider.getDefault().
 */
internal class SegmentPartnerSignInMetricsReporter(private val reporter: SegmentEventTracker = SegmentEventTracker()) :
    PartnerSignInMetricsReporter {

    override fun onNoAccessLanding() = reporter.trackNoAccessLanding()

    override fun onSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData) =
        reporter.trackSignInCompleted(partnerSignInMetricsData)

    override fun onSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData) =
        reporter.trackSignInError(partnerSignInErrorMetricsData)

    override fun onSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData) =
        reporter.trackSelectProviderStarted(partnerSignInMetricsData)

    override fun onSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData) =
        reporter.trackSignInStarted(partnerSignInMetricsData)

    /**
     * Each track method builds fresh Properties on every call, and every track event sets
     * page_start_source from the source's pageSourceLabel.
     */
    class SegmentEventTracker(private val wrapper: SegmentWrapper = SegmentWrapperProvider.getDefault()) {

        // Unlike the other three track events, this one sends only the start source and no
        // page_profile_type.
        fun trackSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
            val properties = Properties()
                .putStringPropertyWithDefault(
                    "page_start_source",
                    partnerSignInMetricsData.source.pageSourceLabel()
                )

            wrapper.track("Authentication Select Provider Started", properties)
        }

        fun trackSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData) {
            val properties = Properties()
                .putStringPropertyWithDefault(
                    "page_start_source",
                    partnerSignInMetricsData.source.pageSourceLabel()
                )
                .putStringPropertyWithDefault(
                    "page_profile_type",
                    partnerSignInMetricsData.profileType
                )

            wrapper.track("Partner Sign In Completed", properties)
        }

        // Adds an error type and an error description to the start-source and profile keys. Both
        // error values are read through errorAnalyticsData, which may be null.
        fun trackSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData) {
            val properties = Properties()
                .putStringPropertyWithDefault(
                    "page_start_source",
                    partnerSignInErrorMetricsData.source.pageSourceLabel()
                )
                .putStringPropertyWithDefault(
                    "page_profile_type",
                    partnerSignInErrorMetricsData.profileType
                )
                .putStringPropertyWithDefault(
                    "page_error_type",
                    errorTypeLabel(ErrorOrigin.fromValue(partnerSignInErrorMetricsData.errorAnalyticsData?.errorType))
                )
                .putStringPropertyWithDefault(
                    "page_error_description",
                    partnerSignInErrorMetricsData.errorAnalyticsData?.errorDescription
                )

            wrapper.track("Partner Sign In Error", properties)
        }

        fun trackSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
            val properties = Properties()
                .putStringPropertyWithDefault(
                    "page_start_source",
                    partnerSignInMetricsData.source.pageSourceLabel()
                )
                .putStringPropertyWithDefault(
                    "page_profile_type",
                    partnerSignInMetricsData.profileType
                )

            wrapper.track("Partner Sign In Started", properties)
        }

        // This event is reported as a screen view, not a track event, and name feeds both the
        // identifier and the page type.
        fun trackNoAccessLanding() {
            val name = "no access landing"
            // This gives the identifier delta:android:no access landing and the pageType no access
            // landing, while the screen call uses the separate literal No Access Landing.
            val properties = Properties().putPageProperties(
                CommonSegmentScreenPropertiesMetricsData(
                    identifier = "delta:android:$name",
                    pageType = name
                )
            )
            wrapper.screen("No Access Landing", properties)
        }

    }
}
