package app.metrics

/**
 * Screen page properties shared by segment metrics
 */
data class CommonSegmentScreenPropertiesMetricsData(
    var pageName: String? = null,
    var pageContentLevel1: String? = null,
    var pageContentLevel2: String? = null,
    var pageContentLevel3: String? = null,
    var pageContentLevel4: String? = null,
    var pageType: String? = null
)
