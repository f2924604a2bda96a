/*
 * Keeps reusable composable lambdas for the watch list UI in one object, so callers share the same
 * instances instead of building new ones.
 */
package app.watchlist.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.mylist.WatchListUiItemMapper
import app.resources11.R

object WatchListSingletons {

    /**
     * Shows the tick-mark drawable inside an animated visibility scope, with a fixed English
     * content description.
     */
    val tickMarkLambda: @Composable (AnimatedVisibilityScope.() -> Unit)  = {
        Icon(
            painter = painterResource(R.drawable.ic_tick_mark),
            contentDescription = "Tick Mark",
        )
    }

    val searchLambda: @Composable () -> Unit = {
        WatchListWithEditMode(
            modifier = Modifier,
            uiItem = WatchListUiItemMapper.create(id = "Id", title = "", imageUrl = ""),
            loading = true,
            isReorderable = true,
            onWatchListDeleted = {},
        )
    }

    /**
     * Matches searchLambda except that isReorderable is false; both render a loading item with id
     * "Id" and an empty title and image URL.
     */
    val searchLambdaNoTrailing: @Composable () -> Unit = {
        WatchListWithEditMode(
            modifier = Modifier,
            uiItem = WatchListUiItemMapper.create(id = "Id", title = "", imageUrl = ""),
            loading = true,
            isReorderable = false,
            onWatchListDeleted = {},
        )
    }

}
