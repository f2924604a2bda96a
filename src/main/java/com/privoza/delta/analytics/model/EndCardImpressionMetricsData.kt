/*
 * Immutable end-card impression record. The content string and length are required, and the caller
 * supplies the length rather than it being derived here.
 */
package com.privoza.delta.analytics.model

data class EndCardImpressionMetricsData(
    val endcardContentList: String,
    val endcardContentLength: Int,
    val endcardPageRequestId: String?,
    val endcardPageSourceId: String?,
    val endcardPageModelId: String?,
    val endcardPageResultSetId: String?,
    val pageVideoUid: String?
)
