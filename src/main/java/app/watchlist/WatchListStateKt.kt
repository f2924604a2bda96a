/*
 * Creates a WatchListState once per composition position and keeps it across recompositions.
 * remember has no keys, so the lambdas, scope, dispatcher and trackers passed on the first
 * composition stay in use even if later calls pass new ones. By default the lambdas do nothing,
 * the scope comes from rememberCoroutineScope and is cancelled when this call leaves the
 * composition, and the dispatchers and trackers are read from NavigationProvider's composition
 * locals.
 */
package app.watchlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import app.di5.Supplier
import kotlinx.coroutines.CoroutineScope
import app.mylist.DetailScreenItemContract
import app.mylist.WatchListUiItem
import navigation.NavigationProvider

@Composable
fun rememberWatchListState(
    selectAllClick: () -> Unit = {},
    enableEditModeClick: (Boolean) -> Unit = {},
    deSelectAllClick: () -> Unit = {},
    deleteSelectedClick: () -> Unit = {},
    onDeleteFailedDismissClick: () -> Unit = {},
    itemClick: (DetailScreenItemContract) -> Unit = {},
    onSelectClickInEditMode: (WatchListUiItem) -> Unit = {},
    scope: CoroutineScope = rememberCoroutineScope(),
    dispatcher: CoroutineDispatchers = NavigationProvider.localDispatchers.current,
    foxScreenTracker: Supplier<ActivityTracker> = NavigationProvider.localFoxScreenTracker.current,
    foxEventTracker: Supplier<AnalyticsTracker> = NavigationProvider.localFoxEventTracker.current
): WatchListState = remember {
    // Each argument is passed through unchanged; WatchListState adds no defaults of its own.
    WatchListState(
        selectAllClick = selectAllClick,
        deSelectAllClick = deSelectAllClick,
        deleteSelectedClick = deleteSelectedClick,
        onDeleteFailedDismissClick = onDeleteFailedDismissClick,
        enableEditModeClick = enableEditModeClick,
        itemClick = itemClick,
        onSelectClickInEditMode = onSelectClickInEditMode,
        foxScreenTracker = foxScreenTracker,
        foxEventTracker = foxEventTracker,
        scope = scope,
        dispatcher = dispatcher
    )
}
