/*
 * Records video performance timings as VERBOSE telemetry events. Each method builds an
 * insertion-ordered map carrying event_type "time", category "video_performance", the event name
 * and load_time, then passes "time" and the same event name to recordEvent as well.
 */
package app.telemetry.video

import app.di5.Supplier
import loglevel.LogLevel
import telemetry.TelemetryProvider
import java.util.LinkedHashMap

public class VideoLoadTimeReporter(private val lazyTelemetryProvider: Supplier<TelemetryProvider>) {
    /**
     * Goes through the supplier on every access; this class stores no provider of its own.
     */
    private val telemetry: TelemetryProvider
        get() = lazyTelemetryProvider.get()

    public fun reportVideoLoadTime(assetId: String, loadTime: Long, isCurrentVideo: kotlin.Boolean) {
        // The flag only picks the event name: true reports the current video, false the next one.
        val eventName = if (isCurrentVideo) {
            "video_load_time"
        } else {
            "next_video_load_time"
        }
        val payload = LinkedHashMap<String, Any>()
        // Only this method adds the asset as item_id.
        payload["item_id"] = assetId
        payload["event_type"] = "time"
        payload["category"] = "video_performance"
        payload["event_name"] = eventName
        payload["load_time"] = loadTime
        telemetry.recordEvent(LogLevel.VERBOSE, "time", eventName, payload)
    }

    public fun reportVideoScreenLoadTime(loadTime: Long) {
        val eventName = "video_screen_load_time"
        val payload = LinkedHashMap<String, Any>()
        payload["event_type"] = "time"
        payload["category"] = "video_performance"
        payload["load_time"] = loadTime
        payload["event_name"] = eventName
        telemetry.recordEvent(LogLevel.VERBOSE, "time", eventName, payload)
    }

    public fun reportMoreItemLoadTime(loadTime: Long) {
        val eventName = "more_item_load_time"
        val payload = LinkedHashMap<String, Any>()
        payload["event_type"] = "time"
        payload["event_name"] = eventName
        payload["load_time"] = loadTime
        payload["category"] = "video_performance"
        telemetry.recordEvent(LogLevel.VERBOSE, "time", eventName, payload)
    }
}
