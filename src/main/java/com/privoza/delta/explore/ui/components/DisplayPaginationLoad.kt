/*
 * Adds one status cell to a paged lazy grid from its load state and supplies default spinner and
 * error cells for it. The branches run in order and stop at the first match, so a loading state
 * always wins over an error, and a refresh state over an append state; when nothing is loading or
 * failed, no item is added.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun <T: Any> LazyGridScope.displayLoadState(lazyPagingItems: LazyPagingItems<T>, loadingView: @Composable () -> Unit, errorView: @Composable () -> Unit) {
    when{
        lazyPagingItems.loadState.refresh is LoadState.Loading ->{
            item {
                loadingView()
            }
        }
        // A running append hides a refresh error, so the spinner shows even when the first page
        // failed.
        lazyPagingItems.loadState.append is LoadState.Loading ->{
            item {
                loadingView()
            }
        }

        lazyPagingItems.loadState.refresh is LoadState.Error ->{
            item {
                errorView()
            }
        }

        lazyPagingItems.loadState.append is LoadState.Error ->{
            item {
                errorView()
            }
        }
    }
}

/**
 * The colour default is read from the theme, so it tracks the current MaterialTheme; sizing comes
 * only from the modifier.
 */
@Composable
fun PaginationLoadingView(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.onSurface){
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = color)
    }
}

@Composable
fun PaginationErrorView(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.error){
    // The Box centres the fixed message inside whatever size the caller's modifier gives.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = "something went wrong", color = color, fontSize = 12.sp)
    }
}
