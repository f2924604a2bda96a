package app.analytics3

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics6.AnalyticsTracker
import app.di5.Supplier

class EpgVideoTelemetry(private val foxEventTracker: Supplier<AnalyticsTracker>) {
    /**
     * time is sent as given, with no unit conversion.
     */
    fun trackVideoLoadTime(assetId: String, time: Long) {
        foxEventTracker
            .get()
            .trackEvent(
                TrackEventRequest.Builder()
                    .setEventName("epg_video_load_time")
                    .setEventType("time")
                    .setAttributes(
                        mapOf(
                            "item_id" to assetId,
                            "event_type" to "time",
                            "category" to "video_performance",
                            "load_time" to time,
                            "event_name" to "epg_video_load_time"
                        )
                    )
                    .setSkipMapping(true)
                    .build(),
                AnalyticsProvider.TELEMETRY
            )
    }
}
