/*
 * Immutable, non-null display data for one watch-list entry.
 */
package app.mylist

data class WatchListUiItem(
    val id: String,
    val refId: String,
    val seriesType: String,
    val imageUrl: String,
    val detailScreenUrl: String,
    val name: String,
)
