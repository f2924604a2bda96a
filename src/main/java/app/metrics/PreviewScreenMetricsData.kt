package app.metrics

/**
 * Data object for preview screen metrics
 */
data class PreviewScreenMetricsData(
    val pageName: String?,
    val pageType: String,
    val pageCollectionLength: Int?,
    val pageCollectionTitle: String?,
    val pageCollectionType: String?,
    val pagePlaylistLength: Int?
)
