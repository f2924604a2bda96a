/*
 * Reports the start of initial screen loading for the main screen. The MainScreenEventHandler
 * instance observes a lifecycle and, on creation, sends one verbose telemetry event on a
 * background dispatcher, guarded by a per-instance flag. The companion install instead reports
 * through StartupMetricsFacade and detaches after the first onCreate. Dispatchers and tracker are
 * wrapped in Dagger Lazy, so neither is created until onCreate needs it.
 */
package com.privoza.delta.eventhandler

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import kotlinx.coroutines.launch
import logging.Verbosity
import dagger.Lazy
import app.analytics6.AnalyticsTracker as EventTracker
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest

class MainScreenEventHandler(
    private val dispatcher: Lazy<CoroutineDispatchers>,
    private val eventTracker: Lazy<EventTracker>
) : DefaultLifecycleObserver {

    /**
     * Tracks whether this instance has already sent the event; a new instance starts at false and
     * reports again.
     */
    private var initialLoadTracked = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The dispatcher provider is resolved only now, on the first onCreate.
        val coroutineDispatcher = dispatcher.get().defaultDispatcher()
        // The coroutine is tied to the owner's lifecycleScope, so it is cancelled if the owner is
        // destroyed before it runs.
        owner.lifecycleScope.launch(coroutineDispatcher) {
            // Only the first screen creation reports the loading start.
            if (!initialLoadTracked) {
                // The tracker is created lazily here, off the main thread, and the event is sent
                // to the TELEMETRY provider at VERBOSE verbosity.
                eventTracker.get().trackEvent(
                    TrackEventRequest(eventName = "initial_screen_loading_start", verbosity = Verbosity.VERBOSE),
                    AnalyticsProvider.TELEMETRY
                )
                // The flag is set only after trackEvent returns, so if that call throws, a later
                // onCreate tries again.
                initialLoadTracked = true
            }
        }
    }

    companion object {
        /**
         * Reports the first screen's loading start through the startup facade when the given
         * lifecycle is created; the observer removes itself after that one report.
         */
        fun install(lifecycle: Lifecycle, startupMetricsFacade: StartupMetricsFacade) {
            // An anonymous observer is used so that it can pass itself to removeObserver.
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    startupMetricsFacade.trackEventFirstScreenLoadingStart()
                    // Removing itself inside the callback means at most one
                    // trackEventFirstScreenLoadingStart per install call, even if the lifecycle is
                    // created again.
                    lifecycle.removeObserver(this)
                }
            })
        }
    }
}
