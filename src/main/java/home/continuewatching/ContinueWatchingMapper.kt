package home.continuewatching

import com.privoza.delta.network.model.shared.ScreenPanel

fun ScreenPanel.toDataItem(): ContinueWatchingDataItem {
    // Null items leave prev, next and last null but still yield an empty item list.
    return ContinueWatchingDataItem(
        paginationPrev = items?.paginationView?.previous,
        paginationNext = items?.paginationView?.next,
        paginationLast = items?.paginationView?.last,
        // Without a first-page link, the first page is built from the panel's ref id
        paginationFirst = items?.paginationView?.first
            ?: "${items.refId}?itemsPerPage=15&page=1",
        continueWatchingItems = items?.members?.toList() ?: emptyList()
    )
}
