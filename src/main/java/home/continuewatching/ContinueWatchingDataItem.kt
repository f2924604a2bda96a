/*
 * Holds one page of continue-watching items together with its four pagination links, any of which
 * may be null.
 */
package home.continuewatching

import com.privoza.delta.network.model.shared.item.AbstractItem

data class ContinueWatchingDataItem(
    val paginationPrev: String?,
    val paginationNext: String?,
    val paginationLast: String?,
    val paginationFirst: String?,
    val continueWatchingItems: List<AbstractItem>
)
