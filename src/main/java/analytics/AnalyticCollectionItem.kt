package analytics

/*
    Common Analytic Collection Item Class instantiation
 */
data class AnalyticCollectionItem(
    val collectionTitle: String? = null,
    val collectionIndex: Int? = null,
    val collectionItemIndex: Int? = null,
    val showCode: String? = null,
    val seriesName: String? = null,
    val videoTitle: String? = null,
    val videoType: String? = null,
    val id: String? = null,
    val uId: String? = null,
    val gUid: String? = null,
    val recommendationId: String? = null,
    val playlistLength: Int? = null,
    val totalNumberOfCollections: Int? = null,
    val collectionId: String? = null,
    val videoUid: String? = null,

    val pageRecsSourceId: String? = null,
    val pageRecsConfigurationId: String? = null,
    val pageRecsResultSetId: String? = null,
    val pageRecsCollection: Boolean? = null,
    val pageRecsCollectionModelId: String? = null,
    val pageRecsCollectionRequestId: String? = null,
    val pageRecsCollectionSourceId: String? = null,
    val pageRecsCollectionRequestSetId: String? = null
)
