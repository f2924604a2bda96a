/*
 * Copies item and thumbnail fields across unchanged, converting only the badge source through
 * BadgerMapper.
 */
package app.search.model

import app.content.ExploreItemData
import app.ui.style.BadgerMapper

fun ExploreItemData.toExploreUiData(): ExploreUiData {
    return ExploreUiData(
        items,
        thumbNailUrl,
        thumbNailAltText,
        BadgerMapper.toBadger(badgerSource)
    )
}
