/*
 * Records one image_load_time telemetry event per image load, combining the caller's timing with
 * the downsize and output-format query parameters read from the image URL.
 */
package app.analytics3

import android.net.Uri
import app.di5.Supplier
import loglevel.LogLevel
import telemetry.TelemetryProvider

class ImageLoadTracker(
    private val telemetryProvider: Supplier<TelemetryProvider>
) {

    enum class ImageComponentType(val value: String) {
        Collection("collection"),
        Banner("banner")
    }

    fun trackImageLoad(
        category: String,
        location: String,
        type: ImageComponentType,
        url: String,
        loadTime: Long,
        imageSizeInKb: Long?
    ) {
        val uri = Uri.parse(url)
        val downSize = uri.getQueryParameter("downsize")
        val outputFormat = uri.getQueryParameter("output-format")
        // An empty location drops the event, although the URL has already been parsed by this
        // point.
        if (location.isEmpty()) return

        val logMap = mutableMapOf<String, Any>().apply {
            put("item_id", url)
            put("category", category)
            put("image_location", location)
            put("image_load_time", loadTime)
            put("component_type", type.value)
            put("event_type", "time")
            put("event_name", "image_load_time")
            imageSizeInKb?.apply {
                put("image_size_in_kb", imageSizeInKb)
            }
            outputFormat?.apply {
                put("output-format", outputFormat)
            }
            // downsize is split by HomeAnalytics.parseDownsize into width and height keys; the
            // optional size, format and downsize keys are left out entirely when absent rather
            // than sent as null.
            downSize?.apply {
                val parsedValue = HomeAnalytics.parseDownsize(downSize)
                putAll(parsedValue)
            }
        }
        // Sent synchronously on the caller's thread at VERBOSE level, unlike HomeAnalytics, which
        // launches a coroutine.
        telemetryProvider.get().recordEvent(LogLevel.VERBOSE, "time", "image_load_time", logMap)
    }

    companion object
}
