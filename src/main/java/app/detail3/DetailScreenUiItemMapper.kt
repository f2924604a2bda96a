/*
 * Builds a DetailScreenUiItem from a FenvaRenResult, using thumbNailUrl for both image fields and
 * the domain item's alt text as the title.
 */
package app.detail3

import app.ui.style.toBadger
import itemcontent.ItemContentRequest
import personality.ui.FenvaRenResult

fun FenvaRenResult.toDetailScreenUiItem(): DetailScreenUiItem {
    return DetailScreenUiItem(
        imageUrl = thumbNailUrl,
        itemContentRequest = ItemContentRequest(
            imageUrl = thumbNailUrl,
            contentTitle = domainShowItem.thumbNailAltText,
            badger = toBadger(badgerData = domainBadger)
        ),
        domainShowItem = domainShowItem
    )
}
