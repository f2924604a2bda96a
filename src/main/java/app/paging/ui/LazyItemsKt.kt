package app.paging.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

// Adds an item that spans the full width of the grid.
fun LazyGridScope.addBlockItem(block: @Composable LazyGridItemScope.() -> Unit){
    // maxLineSpan makes the item fill the whole row whatever the column count.
    item(span = { GridItemSpan(maxLineSpan) }, content = block)
}
