/*
 * Turns authentication events into Segment track calls and user trait updates through
 * SegmentWrapper. Selection and authentication events build a Properties map that holds the page
 * source and, where available, the action type, provider name or error details. Each map is sent
 * under a fixed event name. Logout, completion and start also refresh the network_entitlement_list
 * trait from SharedAnalyticsData. Logout and onEventMvpdAuthentication refresh the mvpd trait, and
 * each trait goes out in its own identify call. The isD2CBuild flag is only used when reading
 * entitlements.
 */
package com.privoza.delta.analytics.reporter.authentication

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.segment.gateTrait
import com.privoza.delta.analytics.metrics.segment.getPageErrorType
import com.privoza.delta.analytics.metrics.segment.getSegmentPageActionType
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData
import com.segment.analytics.Properties
import com.segment.analytics.Traits

class SegmentMvpdAuthenticationMetricsReporter(
    private val isD2CBuild: Boolean,
    private val segmentWrapperImpl: SegmentWrapper,
    private val sharedAnalyticsData: SharedAnalyticsData
) : MvpdAuthenticationMetricsReporter {

    override fun trackEventAuthenticationSelectProviderStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) {
        // The raw source is mapped to its Segment form by getSegmentPageSource before it is
        // stored.
        val segmentPageSource = getSegmentPageSource(mvpdAuthenticationMetricsData.source)

        val properties = Properties()
        properties.setSegmentProperty("page_start_source", segmentPageSource)
        segmentWrapperImpl.doTrackEvent("Authentication Select Provider Started", properties)
    }

    override fun trackEventAuthenticationSelectProviderCompleted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) {
        val segmentPageSource = getSegmentPageSource(mvpdAuthenticationMetricsData.source)
        val segmentPageActionType = getSegmentPageActionType(mvpdAuthenticationMetricsData.actionType)

        val properties = Properties()
        properties.setSegmentProperty("page_start_source", segmentPageSource)
        properties.setSegmentProperty("page_action_type", segmentPageActionType)
        // The provider id is sent as is, under a key with spaces and capitals unlike the
        // snake_case keys beside it.
        properties.setSegmentProperty("Provider Name", mvpdAuthenticationMetricsData.mvpdProviderId)
        segmentWrapperImpl.doTrackEvent("Authentication Select Provider Completed", properties)
    }

    override fun onEventAuthenticationSelectProviderError(mvpdAuthenticationErrorMetricsData: MvpdAuthenticationErrorMetricsData) {
        val segmentPageSource = getSegmentPageSource(mvpdAuthenticationErrorMetricsData.source)
        // When errorAnalyticsData is missing, the ?. chain hands null to ErrorType.getErrorType,
        // so the mapped type is whatever that function returns for null.
        val pageErrorType = getPageErrorType(ErrorType.getErrorType(mvpdAuthenticationErrorMetricsData.errorAnalyticsData?.errorType))
        // Also null when errorAnalyticsData is missing, and passed to setSegmentProperty
        // unchanged.
        val pageErrorDescription = mvpdAuthenticationErrorMetricsData.errorAnalyticsData?.errorDescription

        val properties = Properties()
        properties.setSegmentProperty("page_start_source", segmentPageSource)
        properties.setSegmentProperty("page_error_type", pageErrorType)
        properties.setSegmentProperty("page_error_description", pageErrorDescription)
        segmentWrapperImpl.doTrackEvent("Authentication Select Provider Error", properties)
    }

    override fun onEventAuthenticationProviderLoggedOut(mvpdAuthenticationLoggedOutMetricsData: MvpdAuthenticationLoggedOutMetricsData) {
        // Both traits are identified before the track call, so Segment receives the new mvpd and
        // entitlement values ahead of the logout event.
        refreshMvpdTrait(mvpdAuthenticationLoggedOutMetricsData.mvpdProviderId)
        refreshEntitlementsTrait()
        // Sent without properties, unlike the other track calls here.
        segmentWrapperImpl.doTrackEvent("Authentication Logged Out")
    }

    /**
     * onEventMvpdAuthentication repeats these steps; each refresh sends its own identify call.
     */
    private fun refreshMvpdTrait(mvpdProviderId: String?) {
        val traits = Traits()
        traits.gateTrait("mvpd", mvpdProviderId)
        segmentWrapperImpl.identify(traits)
    }

    /**
     * Recomputes the entitlement list on every call, so it reflects SharedAnalyticsData at the
     * moment of the event.
     */
    private fun refreshEntitlementsTrait() {
        val traits = Traits()
        traits.gateTrait("network_entitlement_list", sharedAnalyticsData.getNetworkEntitlementsForSegment(isD2CBuild))
        segmentWrapperImpl.identify(traits)
    }

    /**
     * Unlike selection completed, the provider name is not added to the properties here.
     */
    override fun onEventAuthenticationCompleted(mvpdAuthenticationCompletionMetricsData: MvpdAuthenticationCompletionMetricsData) {
        val segmentPageSource = getSegmentPageSource(mvpdAuthenticationCompletionMetricsData.source)
        val segmentPageActionType = getSegmentPageActionType(mvpdAuthenticationCompletionMetricsData.actionType)

        val properties = Properties()
        properties.setSegmentProperty("page_start_source", segmentPageSource)
        properties.setSegmentProperty("page_action_type", segmentPageActionType)
        // The properties are built first, but the entitlement trait is identified before tracking,
        // so Segment gets the trait ahead of the event.
        refreshEntitlementsTrait()
        segmentWrapperImpl.doTrackEvent("Authentication Completed", properties)
    }

    override fun onEventAuthenticationStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) {
        val segmentPageSource = getSegmentPageSource(mvpdAuthenticationMetricsData.source)

        val properties = Properties()
        properties.setSegmentProperty("page_start_source", segmentPageSource)
        // Same ordering as completion: the entitlements identify call goes out before the track
        // call.
        refreshEntitlementsTrait()
        segmentWrapperImpl.doTrackEvent("Authentication Started", properties)
    }

    /**
     * Updates only the mvpd trait and tracks no event.
     */
    override fun onEventMvpdAuthentication(mvpdId: String?) {
        val traits = Traits()
        traits.gateTrait("mvpd", mvpdId)
        segmentWrapperImpl.identify(traits)
    }
}
