/*
 * Watches a Boolean loading signal, as a LiveData observer or through direct calls, and sends one
 * telemetry event tagged with the section name the first time loading finishes after having
 * started.
 */
package app.tracking3

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import androidx.lifecycle.Observer
import app.analytics6.AnalyticsTracker
import app.di5.Supplier

internal class FirstLoadObserver(private val eventTracker: Supplier<AnalyticsTracker>, private val sectionName: String): Observer<Boolean> {

    private var loadingStarted = false
    private var loadingDone = false

    override fun onChanged(value: Boolean) {
        onLoadingStateChanged(value)
    }

    fun onLoadingStateChanged(isLoading: Boolean) {
        when {
            isLoading -> loadingStarted = true
            // A false that arrives before any true is ignored, and loadingDone is never reset, so
            // a later true then false sends nothing.
            !isLoading && loadingStarted && !loadingDone -> {
                eventTracker.get().trackEvent(
                    TrackEventRequest(
                        eventName = "first_screen_loading_done",
                        attributes = mapOf("screen_name" to sectionName)
                    ),
                    AnalyticsProvider.TELEMETRY
                )
                loadingDone = true
                loadingStarted = false
            }
        }
    }
}
