/*
 * Default constants for video player configuration: retry count, blacklist and wait durations,
 * playlist idle time, and a bitrate-keyed string map.
 */
package com.privoza.delta.configuration.models

import java.util.SortedMap

internal const val DEFAULT_MINIMUM_NUMBER_OF_TIMES_TO_RETRY_A_DOWNLOAD_IN_CASE_OF_A_LOAD_ERROR = 10
internal const val DEFAULT_TIME_FOR_HOW_LONG_HIGHER_RESOLUTIONS_ARE_BLACKLISTED_IN_SECONDS = 16
private const val DEFAULT_QUERY_PARAM_KEY = "rays"
const val DEFAULT_TIME_TO_WAIT_FOR_TS_SEGMENT_REQUESTS_TO_COMPLETE_IN_SECONDS = 8L
/**
 * 1024 * 1024 = 1,048,576, so the map keys below range from 1,048,576 up to 10,485,760.
 */
private const val ONE_MBPS = 1024L * 1024L
const val ALLOTTED_IDLE_TIME_BETWEEN_PLAYLIST_LOADS_IN_SECONDS = 2

/**
 * Sorted ascending by key, so iteration runs from the 1 Mbps entry to the 10 Mbps entry.
 */
internal val DEFAULT_RAYS: SortedMap<Long, String> = sortedMapOf(
        ONE_MBPS to "abgkjihfedc",
        ONE_MBPS * 2 to "cgkjihfedba",
        ONE_MBPS * 5 to "dgkjihfecba",
        ONE_MBPS * 10 to "egkjihfdcba"
)
