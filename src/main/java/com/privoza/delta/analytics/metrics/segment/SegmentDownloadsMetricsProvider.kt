/*
 * Supplies the current downloads information; each implementation decides where it comes from.
 */
package com.privoza.delta.analytics.metrics.segment

interface SegmentDownloadsMetricsProvider  {
    fun getDownloadsInformation() : SegmentDownloadsInformation
}
