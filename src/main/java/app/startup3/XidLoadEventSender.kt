/*
 * Sends a single analytics event named "load" to the XF provider, from a coroutine on the default
 * dispatcher, each time it is applied to a scope. Any Exception is caught and logged at info
 * level, so a failure does not fail the coroutine or its scope.
 */
package app.startup3

import app.analytics6.AnalyticsTracker
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest

internal class XidLoadEventSender(
    private val dispatcher: dagger.Lazy<CoroutineDispatchers>,
    private val foxEventTracker: dagger.Lazy<AnalyticsTracker>
) : ScopeConfigurer {

    private val logTag = XidLoadEventSender::class.simpleName

    override fun CoroutineScope.apply() {
        launch(dispatcher.get().defaultDispatcher()) {
            sendXidLoadEvent()
        }
    }

    /**
     * Sends the xid load event to the event tracker
     */
    private fun sendXidLoadEvent() {
        // The tracker is resolved inside the try, so an Exception thrown while resolving it is
        // caught and logged as well.
        try {
            foxEventTracker.get().trackEvent(TrackEventRequest.Builder().apply {
                eventName("load")
            }.build(), AnalyticsProvider.XF)
        } catch (e: Exception) {
            AppLogger.i(logTag + " ::sendXidLoadEvent " + e)
        }
    }
}
