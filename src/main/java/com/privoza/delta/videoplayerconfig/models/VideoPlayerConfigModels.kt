/*
 * Supplies the shared defaults that the config models use for their constructor parameters.
 */
package com.privoza.delta.videoplayerconfig.models

import kotlin.collections.sortedMapOf

/**
 * 1024 * 1024 = 1048576, so the DEFAULT_RAYS keys are 1, 2, 5 and 10 times that.
 */
private const val ONE_MBPS = (1024 * 1024).toLong()

private const val DEFAULT_QUERY_PARAM_KEY = "rays"
/**
 * Kept sorted so that InitialBitrate.getRayForBitrate can scan its thresholds in ascending order.
 */
internal val DEFAULT_RAYS = sortedMapOf(
        ONE_MBPS to "abgkjihfedc",
        ONE_MBPS * 2 to "cgkjihfedba",
        ONE_MBPS * 5 to "dgkjihfecba",
        ONE_MBPS * 10 to "egkjihfdcba"
)

const val DEFAULT_TIME_TO_WAIT_FOR_TS_SEGMENT_REQUESTS_TO_COMPLETE_IN_SECONDS = 8L
const val DEFAULT_TIME_FOR_HOW_LONG_HIGHER_RESOLUTIONS_ARE_BLACKLISTED_IN_SECONDS = 16
const val DEFAULT_MINIMUM_NUMBER_OF_TIMES_TO_RETRY_A_DOWNLOAD_IN_CASE_OF_A_LOAD_ERROR = 10
const val ALLOTTED_IDLE_TIME_BETWEEN_PLAYLIST_LOADS_IN_SECONDS = 2
