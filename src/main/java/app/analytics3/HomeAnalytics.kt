/*
 * Turns home and EPG screen timings and memory snapshots into telemetry events sent through
 * AnalyticsTracker with AnalyticsProvider.TELEMETRY. Methods that filter, such as
 * trackEpgLoadTime, trackLazyScroll and trackScreenEvent, decide synchronously and return early
 * when the event does not apply. Otherwise they launch a coroutine on the default dispatcher that
 * builds an attribute map, wraps it in a TrackEventRequest with skipMapping(true) and hands it to
 * the tracker. The companion's lookups fix which section names count as tracked tabs and which
 * event names they map to, and parseDownsize is shared with ImageLoadTracker. Calls return as soon
 * as the coroutine is launched, without waiting for the tracker.
 */
package app.analytics3

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import androidx.fragment.app.Fragment
import app.analytics6.AnalyticsTracker
import app.di5.Supplier
import com.privoza.delta.common.util.getRamUsage
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.epg.listingsfeed.ListingsFeedFragment
import kotlinx.coroutines.launch
import telemetry.TelemetryProvider

/**
 * Emits **performance** telemetry for the home feed showcase, including:
 *
 * - **Lazy scroll load time** — Emitted as [analytics.core.AnalyticsProvider] telemetry event
 *   `home_performance`, `lazy_scroll_load_time`.
 * - **Tab load time** — How long each home tab took to load. Emitted as the `*_screen_load_time`
 *   telemetry event.
 * - **Screen memory blueprint** — Memory usage snapshots at key lifecycle milestones
 *   (`screen_loaded`, `entering_page`, `exiting_page`). Emitted as telemetry event
 *   `home_screen_memory_blue_print` or `epg_screen_memory_blue_print`.
 * - **EPG load time** — Screen load duration for the EPG listings feed emitted as telemetry event
 *   `epg_screen_load_time`.
 */
class HomeAnalytics(
    private val _eventTracker: Supplier<AnalyticsTracker>,
    private val telemetryProvider: Supplier<TelemetryProvider>,
    private val provider: CoroutineDispatchers
) {

    /**
     * Resolved through the supplier on every access, so each coroutine calls _eventTracker.get()
     * at send time, not when HomeAnalytics is built.
     */
    private val eventTracker: AnalyticsTracker
        get() = _eventTracker.get()
    /**
     * Created on the first tracking call rather than at construction; every event coroutine runs
     * in this one scope.
     */
    private val scope by lazy { provider.defaultScope() }

    /**
     * Emits the `epg_screen_load_time` telemetry for [ListingsFeedFragment].
     *
     * @param loadTime Load time reported as `load_time`.
     */
    fun trackEpgLoadTime(
        fragment: Fragment,
        loadTime: Long
    ) {
        // Only ListingsFeedFragment maps to a name and category pair; any other fragment reaches
        // the elvis return and no coroutine is launched.
        val screenEvent = when (fragment) {
            is ListingsFeedFragment -> "epg_screen_load_time" to "epg_performance"
            else -> null
        } ?: return
        scope.launch(provider.defaultDispatcher()) {
            val (eventName, category) = screenEvent
            val map = mapOf(
                "event_name" to eventName,
                "category" to category,
                "load_time" to loadTime,
                "event_type" to "time"
            )
            eventTracker.trackEvent(
                TrackEventRequest.Builder()
                    .eventName(eventName)
                    .attributes(map)
                    .eventType("time")
                    .skipMapping(true)
                    .build(),
                AnalyticsProvider.TELEMETRY
            )
        }
    }

    /** Emits [AnalyticsProvider.TELEMETRY] `home_performance` + `lazy_scroll_load_time` with [scrollSpeed], for tracked tabs only. */
    fun trackLazyScroll(
        sectionName: String,
        loadTime: Long,
        scrollSpeed: Float
    ) {
        // Unlike trackTabLoadTime, scroll timings for sections other than Home, Shows,
        // Personalities and Listen are dropped here before any coroutine starts.
        if (!isTrackedTab(sectionName)) {
            return
        }
        scope.launch(provider.defaultDispatcher()) {
            val scrollMetadata = mapOf(
                "category" to "home_performance",
                "event_name" to "lazy_scroll_load_time",
                "event_type" to "time",
                "load_time" to loadTime,
                "scroll_speed" to scrollSpeed
            )
            eventTracker.trackEvent(
                TrackEventRequest.Builder()
                    .eventName("lazy_scroll_load_time")
                    .eventType("time")
                    .attributes(scrollMetadata)
                    .skipMapping(true)
                    .build(),
                AnalyticsProvider.TELEMETRY
            )
        }
    }

    /**
     * Sends the load time for any section, with no tracked-tab check: "Shows" gives
     * shows_screen_load_time with tab_name = "Shows", while an unknown "Foo" falls through to
     * watch_now_screen_load_time with show_name = "Foo".
     */
    fun trackTabLoadTime(
        sectionName: String,
        loadTime: Long
    ) {
        scope.launch(provider.defaultDispatcher()) {
            val eventName = getScreenLoadEventName(sectionName)
            val data = mapOf(
                "category" to "home_performance",
                "event_type" to "time",
                "event_name" to eventName,
                "load_time" to loadTime
            ).toMutableMap().apply {
                // The map is copied to a mutable one so that exactly one of show_name or tab_name
                // is added, chosen by the fallback event name rather than by sectionName directly.
                when (eventName) {
                    "watch_now_screen_load_time" -> this["show_name"] = sectionName
                    else -> this["tab_name"] = sectionName
                }
            }
            eventTracker.trackEvent(
                TrackEventRequest.Builder()
                    .eventName(eventName)
                    .attributes(data)
                    .eventType("time")
                    .skipMapping(true)
                    .build(),
                AnalyticsProvider.TELEMETRY
            )
        }
    }

    /**
     * Emits `screen_loaded` / `entering_page` / `exiting_page` memory usage snapshots
     * for the EPG and the tracked home tabs.
     */
    fun trackScreenEvent(
        fragment: Fragment,
        action: String,
        tabName: String? = null
    ) {
        // EpgFragment is matched regardless of tabName; other fragments need a tracked tabName,
        // and a null or unknown one returns without launching. NavigationAnalyticsBinder passes no
        // tabName, so from there only EpgFragment produces events.
        val screenEvent = when (fragment) {
            is EpgFragment -> "epg_screen_memory_blue_print" to "epg_performance"
            else -> getMemoryBlueprint(tabName)
        } ?: return
        val (eventName, category) = screenEvent
        scope.launch(provider.defaultDispatcher()) {
            // RAM is sampled inside the coroutine, so the snapshot reflects when the coroutine
            // runs, not the moment the caller invoked this method.
            val (currentUsedInKb, totalAvailableInKb) = getRamUsage()
            // Multiplying by 100f first makes this a floating-point division, so 512000 used of
            // 2048000 KB gives 25.0, and a zero total gives Infinity or NaN instead of an
            // exception.
            val percentageUsage = currentUsedInKb.times(100f) / totalAvailableInKb
            val memoryAttributes = mapOf(
                "category" to category,
                "event_name" to eventName,
                "event_type" to "memory_usage",
                "page_state" to action,
                "memory_used_in_kb" to currentUsedInKb,
                "total_memory_in_kb" to totalAvailableInKb,
                "memory_used_percentage" to percentageUsage
            ).toMutableMap().apply {
                tabName?.let { put("tab_name", tabName) }
            }
            eventTracker.trackEvent(
                TrackEventRequest.Builder()
                    .eventName(eventName)
                    .attributes(memoryAttributes)
                    .eventType("memory_usage")
                    .skipMapping(true)
                    .build(),
                AnalyticsProvider.TELEMETRY
            )
        }
    }

    companion object {
        /**
         * The same four names recur in getMemoryBlueprint and getScreenLoadEventName; matching is
         * exact and case-sensitive.
         */
        private fun isTrackedTab(sectionName: String): Boolean =
            when (sectionName) {
                "Home", "Shows", "Personalities", "Listen" -> true
                else -> false
            }

        /** Maps a section name to its screen load event name. */
        private fun getScreenLoadEventName(sectionName: String): String =
            when (sectionName) {
                "Home" -> "home_screen_load_time"
                "Shows" -> "shows_screen_load_time"
                "Personalities" -> "personalities_screen_load_time"
                "Listen" -> "listen_screen_load_time"
                else -> "watch_now_screen_load_time"
            }

        /** Memory blueprint event name and category for the tracked tabs, or null. */
        private fun getMemoryBlueprint(tabName: String?): Pair<String, String>? {
            return when (tabName) {
                "Home", "Shows", "Personalities", "Listen" -> "home_screen_memory_blue_print" to "home_performance"
                else -> null
            }
        }

        /**
         * Parses a downsize value such as "300px:200PX": it is lowercased, every "px" is removed
         * and the rest is split on ":", giving width 300 and height 200 as strings. A missing or
         * non-integer part is skipped, so "300" yields only a width and an empty string yields an
         * empty map.
         */
        internal fun parseDownsize(downsize: String) = mutableMapOf<String, String>().apply {
            val lowerCase = downsize.lowercase()
            // trim lets spaces around the colon pass, e.g. "300 : 200".
            val dimensions = lowerCase.replace("px", "").split(":").map { it.trim() }
            dimensions.getOrNull(0)?.toIntOrNull()?.let { width ->
                put("width_scaled_down_to_px", width.toString())
            }
            dimensions.getOrNull(1)?.toIntOrNull()?.let { height ->
                put("height_scaled_down_to_px", height.toString())
            }
        }
    }
}
