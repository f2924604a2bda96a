/*
 * Converts watch-list items and recommendation sources into the shared DetailScreenItemContract.
 * Any such item can then be flattened into a Bundle of arguments for the detail screen.
 */
package app.mylist

import android.content.res.Resources
import android.os.Bundle
import app.recommended.ui.RecommendSource
import app.resources11.StringIds

fun WatchListUiItem.toRecommendItemFromWatchList(): DetailScreenItemContract = RecommendItemImpl(
    detailScreenUrl,
    seriesType,
    refId,
)

fun RecommendSource.toRecommendItemFromSource(): DetailScreenItemContract = RecommendItemImpl(
    detailScreenUrl,
    seriesType,
    refId,
)

fun DetailScreenItemContract.toBundle(resources: Resources): Bundle {
    val detailScreenItem = this
    return Bundle().apply {
        // Two keys come from string resources and the rest are fixed literals, so the receiver
        // must use identical keys, including the space in "series type".
        putString(resources.getString(StringIds.ARG_DATA), detailScreenItem.detailScreenUrl)
        // The collection title and type are always null and both flags are false, so the receiver
        // finds these keys present but empty.
        putString("collection_title", null)
        putString("collection_type", null)
        putString("series type", detailScreenItem.seriesType)
        putBoolean("is_upcoming_collection", false)
        putString("ref_id", detailScreenItem.refId)
        putBoolean(resources.getString(StringIds.ARG_IS_FAVORITE_DEEPLINK), false)
    }
}
