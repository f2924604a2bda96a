/*
 * Turns partner sign-in callbacks into Segment track and screen calls. The outer class only
 * forwards each interface method to its nested Report, which owns the SegmentWrapper and builds
 * the property set for each event. Callers or tests can pass their own Report. Event names and
 * property keys are fixed strings here, and every track event sends page_start_source.
 */
package com.privoza.delta.analytics.reporter.mvpdsso

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getPageErrorType
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PartnerSignInErrorMetricsData
import com.privoza.delta.analytics.model.PartnerSignInMetricsData
import com.segment.analytics.Properties

/**
 * Reports partner sign in metrics events and screens to segment.
 */
class SegmentPartnerSignInMetricsReporter(
    private val report: Report = Report()
) : PartnerSignInMetricsEvent {

    /**
     * Holds one SegmentWrapper for all its reporting methods, defaulting to the shared analytics
     * facade.
     */
    class Report(
        private val segmentWrapper: SegmentWrapper = provideAnalyticsFacade()
    ) {
        /**
         * errorAnalyticsData may be null, in which case null is handed to ErrorType.getErrorType
         * and to the description property rather than those properties being skipped.
         */
        fun trackEventPartnerSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData) {
            segmentWrapper.doTrackEvent("Partner Sign In Error", Properties().apply {
                setSegmentProperty("page_start_source", getSegmentPageSource(partnerSignInErrorMetricsData.source))
                setSegmentProperty("page_profile_type", partnerSignInErrorMetricsData.profileType)
                // The raw error type is first mapped to an ErrorType and then to the text reported
                // under page_error_type, so two conversions sit between the data and the property.
                setSegmentProperty(
                    "page_error_type",
                    getPageErrorType(
                        ErrorType.getErrorType(
                            partnerSignInErrorMetricsData.errorAnalyticsData?.errorType
                        )
                    )
                )
                setSegmentProperty(
                    "page_error_description",
                    partnerSignInErrorMetricsData.errorAnalyticsData?.errorDescription
                )
            })
        }

        /**
         * The started and completed events send the same two properties and differ only in event
         * name.
         */
        fun trackEventPartnerSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
            segmentWrapper.doTrackEvent("Partner Sign In Started", Properties().apply {
                setSegmentProperty("page_start_source", getSegmentPageSource(partnerSignInMetricsData.source))
                setSegmentProperty("page_profile_type", partnerSignInMetricsData.profileType)
            })
        }

        fun trackEventPartnerSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData) {
            segmentWrapper.doTrackEvent("Partner Sign In Completed", Properties().apply {
                setSegmentProperty("page_start_source", getSegmentPageSource(partnerSignInMetricsData.source))
                setSegmentProperty("page_profile_type", partnerSignInMetricsData.profileType)
            })
        }

        /**
         * Sent as a screen view, not an event. It uses a fixed page name and type built through
         * the shared common screen properties helper, and it takes no input.
         */
        fun trackScreenNoAccessLanding() {
            segmentWrapper.doTrackScreen("No Access Landing", Properties().apply {
                setCommonScreenProperties(
                    CommonSegmentScreenPropertiesMetricsData(
                        pageName = "delta:android:no access landing",
                        pageType = "no access landing"
                    )
                )
            })
        }

        /**
         * Unlike the other sign-in events, only the start source is sent here, with no profile
         * type, even though the data passed in carries one.
         */
        fun onEventAuthenticationSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
            segmentWrapper.doTrackEvent("Authentication Select Provider Started", Properties().apply {
                setSegmentProperty("page_start_source", getSegmentPageSource(partnerSignInMetricsData.source))
            })
        }
    }

    /**
     * Each override hands its argument straight to the matching Report method and adds nothing of
     * its own.
     */
    override fun onEventPartnerSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData) {
        report.trackEventPartnerSignInError(partnerSignInErrorMetricsData)
    }

    override fun onEventPartnerSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
        report.trackEventPartnerSignInStarted(partnerSignInMetricsData)
    }

    override fun onEventPartnerSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData) {
        report.trackEventPartnerSignInCompleted(partnerSignInMetricsData)
    }

    override fun onScreenNoAccessLanding() {
        report.trackScreenNoAccessLanding()
    }

    override fun onAuthenticationSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData) {
        report.onEventAuthenticationSelectProviderStarted(partnerSignInMetricsData)
    }
}
