/*
 * Shows one search result tab as a paged grid. The tab's own SearchResultsViewModel is fetched by
 * tab id and built with the explore state's factory. Its paging items feed both the grid and a
 * paging UI state, which decides when to show the initial and append loading or error content.
 * When the tab changes, an effect selects the tab in the view model and then clears focus whenever
 * the grid scrolls. An initial error is turned into an ErrorItem in the background, and its retry
 * clears that item before calling the caller's retry.
 */
package search.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeContent
import com.privoza.delta.configuration.models.ErrorItem
import screen.ErrorScreen
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import search.dimens.resultItemAspectRatio
import search.explore.ExploreState
import search.model.SearchResultItem
import app.search.model.SearchResultTabItem
import app.search.ui2.ResultMainContent
import ui.debug.DebugItemContainer
import ui.lazy.itemsIndexed
import ui.paging.PagingRetryItem
import ui.paging.rememberPagingUiState

@Composable
fun SearchResultContent(
    debugEnabled: Boolean,
    searchResultTabItem: SearchResultTabItem,
    exploreState: ExploreState,
    onItemClick: (SearchResultItem) -> Unit,
    onRetryClick: () -> Unit,
    nestedScrollConnection: NestedScrollConnection
) {
    searchResultTabItem.label

    // Keying by tab id gives each tab its own view model in the current store, so switching tabs
    // keeps each tab's paging data apart.
    val searchResultsViewModel = viewModel<SearchResultsViewModel>(
        key = searchResultTabItem.id,
        factory = exploreState.viewModelFactory
    )
    val gridMinCellSize = exploreState.gridMinCellSize()
    val result = searchResultsViewModel.searchResults.collectAsLazyPagingItems()

    val pagingState = rememberPagingUiState(result)

    // For id "episodes" this yields one full-width column; any other id gets as many columns as
    // fit at gridMinCellSize. It is rebuilt only when the id or the size changes.
    val gridCells = remember(searchResultTabItem.id, gridMinCellSize) {
        if (searchResultTabItem.id == "episodes") GridCells.Fixed(1) else GridCells.Adaptive(gridMinCellSize)
    }
    val focusManager = LocalFocusManager.current
    val lazyGridState = rememberLazyGridState()

    // Keyed on the tab item, so a new tab cancels the old scroll watcher and restarts. selectTab
    // must come first, because collectLatest suspends until the effect is cancelled.
    LaunchedEffect(searchResultTabItem) {
        searchResultsViewModel.selectTab(searchResultTabItem)
        // Drop focus whenever the grid starts scrolling
        snapshotFlow { lazyGridState.isScrollInProgress }.collectLatest { isScrolling ->
            if (isScrolling) {
                focusManager.clearFocus()
            }
        }
    }

    // Built once and shared by every result item to format dates as month/day/year in the device
    // locale.
    val format = remember {
        SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    }

    val isEpisodes = remember(searchResultTabItem.id) {
        searchResultTabItem.id == "episodes"
    }

    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .padding(horizontal = 15.dp)
            .padding(bottom = 10.dp)
    ) {
        // The grid is composed only after at least one item has loaded. With zero items, only the
        // initial loading or error content below can appear.
        if (result.itemCount > 0) {
            LazyVerticalGrid(
                columns = gridCells,
                modifier = Modifier.fillMaxSize(),
                state = lazyGridState,
            ) {
                // A null entry is a slot not yet loaded, and it draws nothing.
                itemsIndexed(result, contentType = { null }) { _, item ->
                    if (item != null) {
                        DebugItemContainer(debugEnabled, item.id, "ResultMainContent") { modifier ->
                            ResultMainContent(modifier, item, isEpisodes, format, onItemClick)
                        }
                    }
                }
                // A single trailing cell after the results holds the append spinner or the retry
                // item. The retry item keeps the result item aspect ratio so it lines up with the
                // grid.
                item {
                    pagingState.AppendLoading {
                        CircularProgressIndicator()
                    }
                    pagingState.AppendError {
                        PagingRetryItem(
                            modifier = Modifier.aspectRatio(resultItemAspectRatio),
                            onRetry = { result.retry() }
                        )
                    }
                }
            }
        }

        pagingState.InitialLoading(false) {
            CircularProgressIndicator()
        }

        pagingState.InitialError {
            var errorItem by remember {
                mutableStateOf<ErrorItem?>(null)
            }

            // Keyed on the error's hash code, so a different error adapts again. Until adaptError
            // returns, errorItem stays null and nothing is drawn.
            LaunchedEffect(error.hashCode()) {
                errorItem = ErrorAware.instance.adaptError(error, ErrorScreen.DetailScreen)
            }
            // Retry sets errorItem to null first, which hides the error content at once before the
            // caller's retry runs.
            errorItem?.let { errorState ->
                ErrorComposeContent(
                    errorState = errorState,
                    onRetryClick = {
                        errorItem = null
                        onRetryClick.invoke()
                    }
                )
            }
        }
    }
}
