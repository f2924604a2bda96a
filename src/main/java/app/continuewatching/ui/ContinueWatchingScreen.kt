/*
 * Renders the continue-watching screen from the view model's state flow, switching among loading,
 * error, paged content, offline and empty layouts. Back presses go to the caller, and the view
 * model is asked to observe connectivity when the screen enters composition. Item clicks are
 * converted to detail-screen items before they reach the caller, and clicks in the grid are also
 * tracked.
 */
package app.continuewatching.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.compose.LocalConfigSupplier
import viewmodel.LocalViewModelFactory
import app.continuewatching.ContinueWatchingViewModel
import app.loading.LoadingScreen
import app.mylist.DetailScreenItem
import app.mylist.WatchListState
import app.mylist.toDetailScreenItem
import app.offline.NoInternetMessage
import app.recommended.ui.RecommendSource
import watchlist.tracking.WatchListTracking
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeLayout
import com.privoza.delta.configuration.models.ErrorItem

@Composable
fun ContinueWatchingScreenUI(modifier: Modifier = Modifier,
                           viewModel: ContinueWatchingViewModel = viewModel(factory = LocalViewModelFactory.current),
                           onBackPress: () -> Unit,
                           browseShows: () -> Unit,
                           onItemClick: (RecommendSource) -> Unit,
                           onDetailScreenClick: (DetailScreenItem) -> Unit) {

    val configSupplier = LocalConfigSupplier.current
    BackHandler(onBack = onBackPress)
    // collectAsState recomposes this function whenever the view model emits a new state.
    val state by viewModel.getState().collectAsState()

    // Keyed on Unit, so observeConnectionState runs once per entry into composition, not on each
    // recomposition; the dispose block does nothing.
    DisposableEffect(Unit) {
        viewModel.observeConnectionState()
        onDispose { }
    }

    when (val uiState = state) {
        WatchListState.Loading -> LoadingScreen(modifier)
        is WatchListState.Error -> ErrorComposeLayout(modifier,uiState.item?:ErrorItem.DEFAULT){
            viewModel.refresh()
        }
        is WatchListState.Content -> ContinueWatchingGrid(modifier,
                uiState.pagingData.collectAsLazyPagingItems(),
                onItemClick = onItemClick, uiState.title, {
            // Tracks the item's source first, then hands the converted item to the detail
            // callback.
            WatchListTracking.trackPlaylistButtonAction(viewModel,it.source)
            onDetailScreenClick(it.toDetailScreenItem())
        })
        WatchListState.NoInternet -> NoInternetMessage.show(modifier)
        is WatchListState.Empty -> EmptyContinueWatchUi(modifier, browseShows, remember(onDetailScreenClick) {
            { item: RecommendSource -> onDetailScreenClick(item.toDetailScreenItem()) }
        }, uiState.items)
        else -> { }
    }

}
