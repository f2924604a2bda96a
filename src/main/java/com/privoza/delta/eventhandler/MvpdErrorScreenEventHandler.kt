/*
 * Reports an MVPD (TV provider) error screen as an authentication select-provider error. The
 * handler takes either an injected MvpdAuthenticationMetricsEvent or a D2C flag, which it uses to
 * build MvpdAuthenticationMetricsFacade. Each appearance sends one error event with the page
 * source as given and the error type and message wrapped in ErrorAnalyticsData.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

class MvpdErrorScreenEventHandler(
    private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent
) : BaseEventHandler() {

    /**
     * The flag picks the reporters of the MVPD metrics, as in MvpdSettingsEventHandler.
     */
    constructor(isD2CBuild: Boolean) : this(MvpdAuthenticationMetricsFacade(isD2CBuild))

    /**
     * Reports the shown not-entitled error as a select-provider error.
     */
    fun onMvpdErrorScreenAppeared(pageSource: PageSource, errorType: ErrorType, errorMessage: String?) {
        // Unlike the profile handlers, the caller supplies a PageSource directly, so no label
        // mapping happens here.
        mvpdAuthenticationMetricsEvent.onEventAuthenticationSelectProviderError(
            MvpdAuthenticationErrorMetricsData(
                source = pageSource,
                errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage)
            )
        )
    }
}
