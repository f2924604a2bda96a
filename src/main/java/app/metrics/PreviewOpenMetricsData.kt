package app.metrics

/**
 * Data object for preview open metrics
 */
data class PreviewOpenMetricsData(
    val actionType: ActionType2,
    val collectionTitle: String?,
    val itemTitle: String?,
    val itemSubtitle: String?,
    val actionLocation: String,
    val uiElement: String,
    val collectionId: String?,
    val videoId: String?,
    val verticalPosition: Int?,
    val horizontalPosition: Int?,
    val playlistLength: Int?,
    val collectionCount: Int?,
    val pageRecsSourceId: String?,
    val pageRecsConfgurationId: String?,
    val pageRecsResultSetId: String?,
    val pageRecsCollection: Boolean?
)
