/*
 * Bundles eight nullable strings into one read-only value with generated equality, hashing and
 * copy.
 */
package app.metrics

data class BannerMetricsData(
    val itemTitle: String?,
    val itemSubtitle: String?,
    val buttonText: String?,
    val actionLocation: String?,
    val collectionTitle: String?,
    val itemDimension: String?,
    val itemType: String?,
    val itemState: String?
)
