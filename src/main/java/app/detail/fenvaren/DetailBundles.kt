/*
 * Converts a show item into the argument bundle for navigating to its detail screen.
 */
package app.detail.fenvaren

import android.os.Bundle
import app.domain.DomainShowItem
import app.resources8.StringResources
import com.privoza.delta.common.StringProvider

fun DomainShowItem.bundleFor(stringProvider: StringProvider): Bundle = Bundle().apply {
    putString(stringProvider.getString(StringResources.ARG_DATA), screenUrl)
    // Collection title and type are stored as null and both flags as false, so only the screen URL
    // and series type come from the item.
    putString("collection_title", null)
    putString("collection_type", null)
    putString("series type", seriesType)
    putBoolean("is_upcoming_collection", false)
    putBoolean(stringProvider.getString(StringResources.ARG_IS_FAVORITE_DEEPLINK), false)
}
