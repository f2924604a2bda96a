/*
 * Builds performance events as string-keyed maps and passes each to the telemetry provider at
 * verbose level. Screen loads, lazy-scroll loads, bottom-tab loads, memory snapshots and image
 * loads each take an event name and category from the section name or fragment type. When no
 * mapping applies, the method returns without tracking. The companion's downsize parser is also
 * used by other image instrumentation.
 */
package com.privoza.delta.analytics

import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.util.getRamUsage
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment
import com.privoza.delta.findscreen.FindSectionFragment
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import dagger.Lazy
import java.util.Locale
import javax.inject.Inject

class HomeAnalytics @Inject constructor(private val lazyTelemetryProvider: Lazy<TelemetryProvider>) {

    /**
     * Each access calls get() on the Dagger Lazy, which creates the provider on first use and
     * returns that same instance afterwards.
     */
    private val telemetryProvider: TelemetryProvider
        get() = lazyTelemetryProvider.get()

    fun onTabLoaded(sectionName: String, elapsed: Long) {
        // Any section outside the four fixed tabs falls back to the watch-now event, so "Some
        // Show" yields watch_now_screen_load_time while "Home" yields home_screen_load_time.
        val eventName = resolveScreenLoadEventName(sectionName)
        val map = mutableMapOf<String, Any>().apply {
            put("category", "home_performance")
            put("event_type", "time")
            put("event_name", eventName)
            put("load_time", elapsed)

            // Relies on that fallback: a watch-now section name is stored as show_name, and a
            // fixed tab name as tab_name.
            if (eventName == "watch_now_screen_load_time") {
                put("show_name", sectionName)
            } else {
                put("tab_name", sectionName)
            }
        }
        telemetryProvider.trackEvent(VelsaVioVerbosity.VERBOSE, "time", eventName, map)
    }

    /**
     * Only the four fixed tabs report lazy scroll loads; any other section returns without
     * tracking.
     */
    fun onLazyScroll(sectionName: String, elapsed: Long, scrollSpeed: Float) {
        when (sectionName) {
            "Home", "Shows", "Personalities", "Listen" -> Unit
            else -> return
        }
        val eventName = "lazy_scroll_load_time"
        val map = mapOf(
                "category" to "home_performance",
                "event_name" to eventName,
                "event_type" to "time",
                "load_time" to elapsed,
                "scroll_speed" to scrollSpeed
        )
        telemetryProvider.trackEvent(VelsaVioVerbosity.VERBOSE, "time", eventName, map)
    }

    fun onBottomTabLoad(fragment: Fragment, elapsed: Long) {
        // Only the two listed fragment types map to an event name and category; any other fragment
        // returns without tracking.
        val (eventName, category) = when (fragment) {
            is MultiChannelListingsFeedFragment -> "epg_screen_load_time" to "epg_performance"
            is FindSectionFragment -> "search_screen_load_time" to "search_performance"
            else -> return
        }
        val map = mapOf(
                "event_name" to eventName,
                "category" to category,
                "load_time" to elapsed,
                "event_type" to "time"
        )
        telemetryProvider.trackEvent(VelsaVioVerbosity.VERBOSE, "time", eventName, map)
    }

    fun trackMemoryUsage(fragment: Fragment, action: String, page: String? = null) {
        // An EpgFragment always maps, whatever page is; other fragments need page to be one of the
        // four fixed tabs, so a call without page returns early for them.
        val (event, category) = when (fragment) {
            is EpgFragment -> "epg_screen_memory_blue_print" to "epg_performance"
            else -> resolveMemoryEventName(page) ?: return
        }
        val (memoryUsed, totalMemory) = getRamUsage()
        val map = mutableMapOf<String, Any>().apply {
            put("memory_used_in_kb", memoryUsed)
            put("total_memory_in_kb", totalMemory)
            put("page_state", action)
            // Computed in Float so the ratio keeps its fraction, e.g. 512000 used of 2048000 gives
            // 25.0.
            put("memory_used_percentage", (memoryUsed * 100F) / totalMemory)
            put("event_name", event)
            put("category", category)
            put("event_type", "memory_usage")
            if (page != null) {
                put("tab_name", page)
            }
        }
        telemetryProvider.trackEvent(VelsaVioVerbosity.VERBOSE, "memory_usage", event, map)
    }

    fun onLoadImage(sectionName: String, type: String, assetId: String, elapsed: Long, downsize: String?, outputFormat: String?) {
        // A call with an empty section name sends nothing.
        if (sectionName.isEmpty()) return
        // The fixed keys are built first and copied into a mutable map so the optional format and
        // downsize keys can be added.
        val data = mapOf<String, Any>(
                "item_id" to assetId,
                "category" to "home_performance",
                "image_load_time" to elapsed,
                "image_location" to sectionName,
                "event_name" to "image_load_time",
                "event_type" to "time"
        ).toMutableMap().apply {
            put("component_type", type)
            outputFormat?.let {
                put("output_format", outputFormat)
            }
            downsize?.let {
                // Adds only the width and height parts of downsize that parse as integers.
                putAll(resolveDownsize(downsize))
            }
        }
        telemetryProvider.trackEvent(VelsaVioVerbosity.VERBOSE, "time", "image_load_time", data)
    }

    private fun resolveScreenLoadEventName(section: String) = when (section) {
        "Home" -> "home_screen_load_time"
        "Shows" -> "shows_screen_load_time"
        "Personalities" -> "personalities_screen_load_time"
        "Listen" -> "listen_screen_load_time"
        else -> "watch_now_screen_load_time"
    }

    private fun resolveMemoryEventName(section: String?) = when (section) {
        "Home", "Shows", "Personalities", "Listen" -> "home_screen_memory_blue_print" to "home_performance"
        else -> null
    }

    companion object {
        /**
         * Lowercases, strips every "px", splits on ':' and trims, then stores each part that
         * parses as an Int as a string: "300px:200PX" gives width "300" and height "200", "300"
         * gives width only, and "abc" gives an empty map.
         */
        fun resolveDownsize(downsize: String): Map<String, Any> {
            // width and height separated by ':', each optionally with a "px" suffix
            val heightWidthList = downsize.lowercase(Locale.ROOT)
                    .replace("px", "")
                    .split(":")
                    .map { it.trim() }
            return mutableMapOf<String, Any>().apply {
                heightWidthList.getOrNull(0)?.toIntOrNull()?.let {
                    put("width_scaled_down_to_px", it.toString())
                }
                heightWidthList.getOrNull(1)?.toIntOrNull()?.let {
                    put("height_scaled_down_to_px", it.toString())
                }
            }
        }
    }
}
