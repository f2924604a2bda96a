/*
 * Reports one EPG video load-time event, tagged with the asset id, at verbose level through a
 * TelemetryProvider that Dagger's Lazy supplies on first use.
 */
package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import dagger.Lazy
import javax.inject.Inject

class EpgVideoInstrumentation @Inject constructor(
    private val telemetryProvider: Lazy<TelemetryProvider>,
) {
    fun onVideoLoad(assetId: String, elapsedTime: Long) {
        val customAttribute = mutableMapOf<String, Any>().apply {
            // A Map<String, Any> key, so the id is sent exactly as passed.
            this["item_id"] = assetId
            this["event_type"] = "time"
            this["category"] = "video_performance"
            this["load_time"] = elapsedTime
            this["event_name"] = "epg_video_load_time"
        }

        // The "time" and "epg_video_load_time" arguments duplicate the map's "event_type" and
        // "event_name" entries and must stay in step with them.
        telemetryProvider.get().trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "time",
            "epg_video_load_time",
            customAttribute,
        )
    }
}
