/*
 * Reports a paging list's load state to a callback while a lazy grid is being built, adds a
 * loading item while data is being fetched, and logs the state on every call.
 */
package app.paging.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import logging.AppLogger

fun LazyGridScope.displayLoadState(lazyPagingItems: LazyPagingItems<*>, callback: (CursorColumns) -> Unit, loadingView: @Composable () -> Unit) {
    // Branch order sets the priority: any Loading wins, then any Error, then NotLoading, with
    // refresh checked before append. For example, refresh NotLoading with append Error gives
    // BitmapCallback.
    if (lazyPagingItems.loadState.refresh is LoadState.Loading) {
        callback(CursorColumns.MediaDescriptionAdapter)
        item {
            loadingView()
        }
    } else if (lazyPagingItems.loadState.append is LoadState.Loading) {
        callback(CursorColumns.MediaDescriptionAdapter)
        item {
            loadingView()
        }
    } else if (lazyPagingItems.loadState.refresh is LoadState.Error) {
        callback(CursorColumns.BitmapCallback)
    } else if (lazyPagingItems.loadState.append is LoadState.Error) {
        callback(CursorColumns.BitmapCallback)
    } else if (lazyPagingItems.loadState.refresh is LoadState.NotLoading) {
        callback(CursorColumns.CustomActionReceiver)
    } else if (lazyPagingItems.loadState.append is LoadState.NotLoading) {
        callback(CursorColumns.CustomActionReceiver)
    }
    AppLogger.log("displayLoadState --> ${lazyPagingItems.loadState}")
}
