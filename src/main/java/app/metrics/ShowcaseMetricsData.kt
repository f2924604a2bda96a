/*
 * Bundles the fields that describe one displayed item and its container for a metrics event. Most
 * are nullable strings, while the positions and counts are plain Ints and pageRecsCollection is a
 * Boolean.
 */
package app.metrics

/**
 * No defaults are given, so a caller must supply all 21 properties when building one.
 */
data class ShowcaseMetricsData(
    val itemType: String?,
    val itemState: String?,
    val containerTitle: String?,
    val vertPosition: Int,
    val horizPosition: Int,
    val itemTitle: String?,
    val itemSubtitle: String?,
    val itemCc: String?,
    val itemVolume: String?,
    val collectionTitle: String?,
    val playlistLength: Int,
    val collectionCount: Int,
    val actionType: String?,
    val webUrl: String?,
    val videoUid: String?,
    val collectionId: String?,
    val pageRecsSourceId: String?,
    val pageRecsConfigurationId: String?,
    val pageRecsResultSetId: String?,
    val pageRecsCollection: Boolean,
    val contentType: String?
)
