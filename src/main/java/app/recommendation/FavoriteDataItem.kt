/*
 * Holds one favorite's reference ids, display name, image, network, series type and detail URL.
 */
package app.recommendation

data class FavoriteDataItem(
    val refId: String,
    val refType: String,
    val id: String,
    val name: String,
    val imageUrl: String,
    val network: String,
    val seriesType: String,
    val detailScreenUrl: String
)
