@file:JvmName("VideoAdCompletedDataAdapterKt")

package com.privoza.delta.analytics.metrics.segment.adapters

/**
 * Min & Max values of the valid range for the video seconds viewed
 */
private const val MIN_VIDEO_SECONDS_VIEWED = 0
/**
 * An ad is treated as completed only when 0 or 1 seconds are reported.
 */
private const val MAX_VIDEO_SECONDS_VIEWED = 1

/**
 * Sentinel outside the range so a missing value is never reported.
 */
private const val NOT_IN_RANGE_SECONDS_VIEWED = -1L
