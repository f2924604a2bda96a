/*
 * Copies item and thumbnail columns across unchanged, converting only the badge source through
 * BadgerMapper.
 */
package app.search.model

import app.content.CursorColumns
import app.ui.style.BadgerMapper

fun CursorColumns.toSearchUiData(): SearchUiData {
    return SearchUiData(
        items,
        thumbNailUrl,
        thumbNailAltText,
        BadgerMapper.toBadger(badgerSource)
    )
}
