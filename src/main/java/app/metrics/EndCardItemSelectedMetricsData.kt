/*
 * Immutable record of a selected end-card item: action type, item title and subtitle, content
 * list, position, length and optional identifiers.
 */
package app.metrics

data class EndCardItemSelectedMetricsData(
    val pageActionType: String,
    val pageItemTitle: String,
    val pageItemSubtitle: String,
    val endCardContentList: String,
    val position: Int,
    val endCardContentLength: Int,
    val endCardPageRecsRequestId: String?,
    val endCardPageRecsSourceId: String?,
    val endCardPageRecsModelId: String?,
    val endCardPageRecsResultSetId: String?,
    val pageVideoUid: String?

)
