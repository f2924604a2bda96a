/*
 * Immutable download record; the source is PageSource.GENERAL when omitted, and the title may be
 * null.
 */
package com.privoza.delta.analytics.model

data class DownloadMetricsData(
    val source: PageSource = PageSource.GENERAL,
    val videoTitle: String?
)
