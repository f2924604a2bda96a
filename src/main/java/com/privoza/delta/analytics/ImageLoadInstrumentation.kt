/*
 * Sends an image load time event built from the image URL's query parameters and the caller's
 * category, location and component type.
 */
package com.privoza.delta.analytics

import android.net.Uri
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import dagger.Lazy
import javax.inject.Inject

class ImageLoadInstrumentation @Inject constructor(private val telemetryProvider: Lazy<TelemetryProvider>) {

    /**
     * The full URL is sent as item_id, and downsize and output-format are read from its query. An
     * empty location sends nothing.
     */
    internal fun onLoadImage(category: String, location: String, type: Location, url: String, elapsed: Long, sizeKb: Long?) {
        val uri: Uri = Uri.parse(url)
        val downsize: String? = uri.getQueryParameter(DOWNSIZE)
        val outputFormat: String? = uri.getQueryParameter(OUTPUT_FORMAT)

        if (location.isEmpty()) return
        val map: MutableMap<String, Any> = mutableMapOf(
                "item_id" to url,
                "category" to category,
                "image_location" to location,
                "image_load_time" to elapsed,
                "component_type" to type.title,
                "event_type" to "time",
                "event_name" to "image_load_time"
        )
        // image_size_in_kb is added only when the caller passes a size.
        if (sizeKb != null) {
            map["image_size_in_kb"] = sizeKb
        }
        outputFormat?.let {
            // The key reuses the query parameter name.
            map[OUTPUT_FORMAT] = outputFormat
        }
        downsize?.let {
            map.putAll(HomeAnalytics.resolveDownsize(downsize))
        }
        telemetryProvider.get().trackEvent(VelsaVioVerbosity.VERBOSE, "time", "image_load_time", map)
    }

    /**
     * title is the string sent as component_type.
     */
    enum class Location(val title: String) {
        Collection("collection"), Banner("banner")
    }

    companion object {
        const val DOWNSIZE = "downsize"
        const val OUTPUT_FORMAT = "output-format"
    }
}
