package com.privoza.delta.extensions.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

/**
 * Adds one grid cell per paged item, handing each cell its index and its item. Reading an item
 * makes the pager load around it; an item that has not loaded yet is null.
 */
fun <T : Any> LazyGridScope.itemsIndexed(
    items: LazyPagingItems<T>,
    contentType: (index: Int) -> Any? = { null },
    itemContent: @Composable LazyGridItemScope.(index: Int, value: T?) -> Unit
) {
    items(count = items.itemCount, contentType = contentType) { index ->
        itemContent(index, items[index])
    }
}
