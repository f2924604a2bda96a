/*
 * Turns TV-provider (MVPD) screen events into authentication metrics sent through the
 * MvpdAuthenticationMetricsEvent sink. Provider selection is also reported through
 * AnalyticsHelper. Before building the metrics data, the public entry points convert raw source
 * strings with PageSource.getPageSource. Where a full-list flag is passed, they also map it to a
 * PageActionType. Each method sends its report straight away and keeps nothing between calls, so
 * the handlers can be called in any order.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.dependencies.GalviDor
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

import javax.inject.Inject

class TvProviderScreenEventHandler(
    private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent
) : BaseEventHandler() {

    /**
     * The injected constructor builds the default MvpdAuthenticationMetricsFacade from the
     * plugin's isD2C flag. The primary constructor lets a different event sink be supplied
     * directly.
     */
    @Inject
    constructor(frontDoorPlugin: FrontDoorPlugin) : this(
        MvpdAuthenticationMetricsFacade(frontDoorPlugin.isD2C)
    )

    fun onTvProviderListScreenVisible(source: String?, isFullTvProviderListShown: Boolean) {
        trackAuthenticationSelectProviderStarted(source, isFullTvProviderListShown)
    }

    fun onTvProviderSelected(providerName: String?, source: String?, isFullTvProviderListShown: Boolean) {
        trackAuthenticationSelectProviderCompleted(providerName, source, isFullTvProviderListShown)
    }

    /**
     * Error reports carry no action type. The ErrorType is reduced to its errorType value and sent
     * alongside the message, which may be null.
     */
    fun onTvProviderAuthError(source: String?, errorType: ErrorType, errorMessage: String?) {
        mvpdAuthenticationMetricsEvent.onEventAuthenticationSelectProviderError(
            MvpdAuthenticationErrorMetricsData(
                source = PageSource.getPageSource(source),
                errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage)
            )
        )
    }

    private fun trackAuthenticationSelectProviderCompleted(
        providerName: String?, source: String?, isFullTvProviderListShown: Boolean
    ) {
        val pageSource = PageSource.getPageSource(source)
        val pageActionType = getPageActionType(isFullTvProviderListShown)
        // A null providerName is sent as an empty provider id, so the metrics data always gets a
        // non-null string.
        mvpdAuthenticationMetricsEvent.trackEventAuthenticationSelectProviderCompleted(
            MvpdAuthenticationMetricsData(
                source = pageSource,
                actionType = pageActionType,
                mvpdProviderId = providerName ?: ""
            )
        )
        // AnalyticsHelper receives the original nullable source and providerName, not the
        // converted PageSource and empty-string id, and it is called after the metrics event.
        AnalyticsHelper.trackTVProviderSelectNSignInShown(source, providerName, isFullTvProviderListShown)
    }

    private fun trackAuthenticationSelectProviderStarted(source: String?, isFullTvProviderListShown: Boolean) {
        val pageSource = PageSource.getPageSource(source)
        val pageActionType = getPageActionType(isFullTvProviderListShown)
        mvpdAuthenticationMetricsEvent.trackEventAuthenticationSelectProviderStarted(
            MvpdAuthenticationMetricsData(pageSource, pageActionType)
        )
    }

    /**
     * A null page source is reported as PageSource.UNDEFINED rather than being dropped, so the
     * completion event is always sent.
     */
    fun onEventAuthenticationCompleted(pageSource: PageSource?, mvpdProviderId: String) {
        mvpdAuthenticationMetricsEvent.onEventAuthenticationCompleted(
            MvpdAuthenticationCompletionMetricsData(
                source = pageSource ?: PageSource.UNDEFINED,
                mvpdProviderId = mvpdProviderId
            )
        )
    }

    fun onEventAuthenticationStarted(pageSource: PageSource) {
        // The started event is skipped entirely while isTorleRioActive is true. No other method in
        // this class checks that flag.
        if (!GalviDor.torleRioFacadeBridge.isTorleRioActive) {
            mvpdAuthenticationMetricsEvent.onEventAuthenticationStarted(
                MvpdAuthenticationMetricsData(source = pageSource)
            )
        }
    }

    /**
     * True maps to OTHER_MVPD_LIST and false to PRIMARY_MVPD_LIST. For example,
     * onTvProviderSelected("x", src, true) reports OTHER_MVPD_LIST.
     */
    private fun getPageActionType(isFullTvProviderListShown: Boolean): PageActionType {
        return if (isFullTvProviderListShown) PageActionType.OTHER_MVPD_LIST else PageActionType.PRIMARY_MVPD_LIST
    }
}
