/*
 * Sends a verbose telemetry event named application_foreground each time the observed lifecycle
 * reaches the started state, fetching the tracker from the supplier at that moment rather than
 * when the observer is built.
 */
package com.privoza.delta.home.tracking

import app.analytics6.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import logging.Verbosity
import app.di5.Supplier

class StartupLifecycleTracker(private val trackerProvider: Supplier<AnalyticsTracker>) :
    DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        trackerProvider.get().trackEvent(
            TrackEventRequest(
                eventName = "application_foreground",
                verbosity = Verbosity.VERBOSE
            ), AnalyticsProvider.TELEMETRY
        )
    }
}
