/*
 * Sends one EPG video load-time event per call through the analytics tracker. The event is
 * addressed to the TELEMETRY provider, with skipMapping set so the attributes go through as given.
 */
package app.analytics3

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics6.AnalyticsTracker
import app.di5.Supplier

class EpgVideoTelemetry(private val foxEventTracker: Supplier<AnalyticsTracker>) {
    /**
     * The asset id and time are copied into the attributes unchanged, so the time's unit is
     * whatever the caller measures in.
     */
    fun trackVideoLoadTime(assetId: String, time: Long) {
        foxEventTracker
            .get()
            .trackEvent(
                TrackEventRequest.Builder()
                    .eventName("epg_video_load_time")
                    .eventType("time")
                    .attributes(
                        mapOf(
                            "item_id" to assetId,
                            "event_type" to "time",
                            "category" to "video_performance",
                            "load_time" to time,
                            "event_name" to "epg_video_load_time"
                        )
                    )
                    .skipMapping(true)
                    .build(),
                AnalyticsProvider.TELEMETRY
            )
    }
}
