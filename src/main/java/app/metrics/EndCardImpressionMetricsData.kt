/*
 * Immutable record of an end-card impression: content list, its length, and optional page
 * identifiers.
 */
package app.metrics

data class EndCardImpressionMetricsData(
    val endcardContentList: String,
    val endcardContentLength: Int,
    val endcardPageRequestId: String?,
    val endcardPageSourceId: String?,
    val endcardPageModelId: String?,
    val endcardPageResultSetId: String?,
    val pageVideoUid: String?
)
