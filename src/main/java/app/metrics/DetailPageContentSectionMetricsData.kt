package app.metrics

/**
 * Detail page content section properties
 */
data class DetailPageContentSectionMetricsData(
    var collectionTitle: String?,
    var collectionType: String?,
    var detailPageType: String?,
    var detailPageTitle: String?,
    var menuItemTitle: String?,
    var playListLength: String?,
    var categoryType: String?,
    var categoryTags: ArrayList<String>?
)
