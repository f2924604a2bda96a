/*
 * Carries a list of item names for Segment downloads metrics.
 */
package com.privoza.delta.analytics.metrics.segment

data class SegmentDownloadsInformation(
    val itemNames : List<String>
)
