/*
 * Supplies per-provider analytics mapping data from bundled raw JSON resources. getTrackerMapping
 * describes where each provider's mapping lives, pairing a local file name and raw resource with a
 * caller-supplied remote URL. fromCache parses a provider's resource on first use and keeps the
 * result in a shared in-memory Cache keyed by provider name. putCache can place data under that
 * key, and later reads return it instead of parsing the resource.
 */
package com.valroto.analytics.mapping.parser.impl

import analytics.core.AnalyticsProvider
import android.content.res.Resources
import com.valroto.analytics.mapping.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.TrackerMappingInfo
import java.util.Scanner
import java.util.concurrent.ConcurrentHashMap
import app.analytics6.TrackerCache

class MappingFileImpl(
    private val gson: Gson,
    private val resources: Resources,
) : TrackerCache {

    private val cache = Cache()

    /**
     * Each provider has its own branch with no else, so adding a provider breaks compilation until
     * a resource is chosen here and in fileName.
     */
    private fun getRawSource(tracker: AnalyticsProvider): Int {
        return when (tracker) {
            AnalyticsProvider.COMPOSITE -> R.raw.composite_mapping
            AnalyticsProvider.ADOBE -> R.raw.adobe_analytics_mapping
            AnalyticsProvider.SEGMENT -> R.raw.segment_analytics_mapping
            AnalyticsProvider.HEAP -> R.raw.heap_mapping
            AnalyticsProvider.TELEMETRY -> R.raw.telemetry_analytics_mapping
            AnalyticsProvider.CHART_BEAT -> R.raw.chartbeat_analytics_mapping
            AnalyticsProvider.XF -> R.raw.xf_analytics_mapping
            AnalyticsProvider.APPSFLYER -> R.raw.segment_analytics_mapping
        }
    }

    private fun fileName(tracker: AnalyticsProvider): String {
        return when (tracker) {
            AnalyticsProvider.COMPOSITE -> "composite_mapping.json"
            AnalyticsProvider.ADOBE -> "adobe_mapping.json"
            AnalyticsProvider.SEGMENT -> "segment_mapping.json"
            AnalyticsProvider.HEAP -> "heap_mapping.json"
            AnalyticsProvider.TELEMETRY -> "telemetry_mapping.json"
            AnalyticsProvider.CHART_BEAT -> "chart_beat_mapping.json"
            AnalyticsProvider.XF -> "xf_mapping.json"
            AnalyticsProvider.APPSFLYER -> "segment_mapping.json"
        }
    }

    /**
     * Builds one entry per provider in enum declaration order, calling remoteUrl once for each.
     */
    override fun getTrackerMapping(remoteUrl: (tracker: AnalyticsProvider) -> String): List<TrackerMappingInfo> {
        return AnalyticsProvider.values().map { tracker ->
            TrackerMappingInfo(
                tracker = tracker,
                fileName = fileName(tracker),
                remoteUrl = remoteUrl(tracker),
                rawResourceName = getRawSource(tracker),
            )
        }
    }

    /**
     * The key is the enum name, the same key putCache writes, so the resource is read only when no
     * entry exists.
     */
    override fun fromCache(tracker: AnalyticsProvider): Map<String, Any> {
        return cache.getCache(tracker.name) { map(tracker) }
    }

    private fun map(tracker: AnalyticsProvider): Map<String, Any> {
        // Closing the scanner also closes the stream.
        val inputStream = resources.openRawResource(getRawSource(tracker))
        val scanner = Scanner(inputStream)
        val stringBuilder = StringBuilder()
        // Lines are joined with no separator, which JSON tolerates because line breaks between
        // tokens are only whitespace.
        scanner.use {
            while (scanner.hasNextLine()) {
                stringBuilder.append(scanner.nextLine())
            }
        }
        // Gson's untyped parsing turns nested objects into maps and numbers into Double.
        return gson.fromJson(stringBuilder.toString(), object : TypeToken<Map<String, Any>>() {}.type)
    }

    override fun putCache(
        tracker: AnalyticsProvider,
        data: Map<String, Any>,
    ) {
        return cache.setCache(tracker.name, data)
    }

    class Cache {
        private val cache = ConcurrentHashMap<String, Map<String, Any>>()

        /**
         * The lookup and the store are separate steps, so two concurrent misses may both run
         * block, and the later store replaces the earlier one.
         */
        fun getCache(key: String, block: () -> Map<String, Any>): Map<String, Any> {
            return cache[key] ?: run {
                val data = block()
                setCache(key, data)
                data
            }
        }

        fun setCache(key: String, data: Map<String, Any>) {
            cache[key] = data
        }
    }
}
