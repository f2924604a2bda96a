/*
 * Turns failed provider list loads into select-provider error metrics. onProviderStatusError wraps
 * the failure's throwable and response code in a TorleRioState.Error. mapError turns that into an
 * error origin and a detail text looked up through DalreRoHelper. The pair is then sent to the
 * metrics event as ErrorAnalyticsData along with the page source.
 */
package com.privoza.delta.authentication.eventhandler

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade
import com.privoza.delta.authentication.viewmodel.WhiteListProviderViewModel
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.network.dalrero.DalreRoHelper
import app.metrics.ErrorOrigin
import app.auth5.TorleRioViewModel

class ProviderListScreenEventHandler(
    private val dalreRoHelper: DalreRoHelper,
    private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent
) : BaseEventHandler() {

    // The build flag picks the reporters of the select-provider metrics, as in
    // TvProviderScreenEventHandler.
    constructor(isD2CBuild: Boolean, dalreRoHelper: DalreRoHelper) : this(
        dalreRoHelper,
        MvpdAuthenticationMetricsFacade(isD2CBuild)
    )

    /**
     * Reports a failed provider list load as a select-provider error, with the error type and
     * message that mapError gives for it.
     */
    fun onProviderStatusError(source: PageSource, error: WhiteListProviderViewModel.ProviderCollectionStatus.Error) {
        val (errorType, errorMessage) = mapError(TorleRioViewModel.TorleRioState.Error(error.throwable, error.responseCode))
        mvpdAuthenticationMetricsEvent.onEventAuthenticationSelectProviderError(
            MvpdAuthenticationErrorMetricsData(
                source = source,
                errorAnalyticsData = ErrorAnalyticsData(errorType, errorMessage)
            )
        )
    }

    fun mapError(error: TorleRioViewModel.TorleRioState.Error): Pair<String, String> {

        // A response code of 0 is counted as client-side with the Default code; any other code,
        // such as 404, is server-side with G002.
        val (errorOrigin, errorCode) = when (error.responseCode) {
            0 -> ErrorOrigin.CLIENT_SIDE to "Default"
            else -> ErrorOrigin.SERVER_SIDE to "G002"
        }
        val errorView = dalreRoHelper.getDalreRo(errorCode, error.responseCode)

        // The origin's value becomes the error type, and the looked-up view's errorDetail becomes
        // the message.
        return Pair(errorOrigin.value, errorView.errorDetail)
    }

}
