/*
 * Renders one search tab's paged results as an adaptive grid inside a padded, full-size box. A
 * view model keyed per tab supplies a paging flow, which is collected into lazy items and wrapped
 * in a paging state. The grid draws each loaded item plus a trailing cell for append loading or
 * append errors, while refresh loading and refresh errors are drawn over the box. Item clicks pass
 * the item's id to the caller, and nested scrolling depends on whether the grid holds more items
 * than are visible.
 */
package explore.content.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeContent
import com.privoza.delta.configuration.models.ErrorItem
import app.search.model.SearchTabItem
import screen.ErrorScreen
import ui.dimens.itemAspectRatio
import ui.dimens.loadingIndicatorSize
import app.compose.LoadingIndicator
import app.compose.RetryButton
import app.compose.rememberPagingState
import ui.debug.AbstractItemUI
import ua0.ItemContent
import itemcontent.ItemContentRequest
import paging.compose.itemsIndexed
import zn0.ExploreState

@Composable
fun ExploreContent(
    modifier: Modifier = Modifier,
    searchTabItem: SearchTabItem,
    showDebug: Boolean,
    exploreState: ExploreState,
    onItemClick: (String) -> Unit,
    onRetryClick: () -> Unit,
    nestedScrollConnection: NestedScrollConnection
) {
    searchTabItem.type()

    // The key is the category id when the category is not default, and the tab name otherwise;
    // because isDefault() is compared with true, a null result also selects the category id.
    val key = if (searchTabItem.category().isDefault() != true) searchTabItem.category().id() else searchTabItem.name()
    // viewModel() caches by key in the current ViewModelStoreOwner, so tabs with the same key
    // share one view model and the factory is used only when it is first created.
    val viewModel: ExploreContentViewModel = viewModel(
        key = key,
        factory = exploreState.viewModelFactory()
    )

    // Runs on every recomposition, handing the current tab to the view model before pagingFlow()
    // is read below.
    viewModel.setSearchTabItem(searchTabItem)

    val items = viewModel.pagingFlow().collectAsLazyPagingItems()
    val pagingState = rememberPagingState(items)

    val state = rememberLazyGridState()
    // Derived so that only a change of the boolean triggers recomposition, not every layout pass;
    // for example, 30 items with 12 visible gives true, while 8 items all visible gives false.
    val hasMoreItems by remember {
        derivedStateOf { state.layoutInfo.totalItemsCount > state.layoutInfo.visibleItemsInfo.size }
    }

    val containerModifier = Modifier
        .background(MaterialTheme.colors.background)
        .fillMaxSize()

    // Nested scrolling is only attached once the grid holds more items than are visible
    Box(
        modifier = (if (hasMoreItems) containerModifier.nestedScroll(nestedScrollConnection) else containerModifier)
            .padding(horizontal = 15.dp)
            .padding(bottom = 10.dp)
    ) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(exploreState.gridCellSize()),
            modifier = modifier,
            state = state
        ) {
            // A null entry is a placeholder that has not loaded yet and renders nothing; every
            // item gets the same null content type.
            itemsIndexed(items, contentType = { null }) { _, item ->
                if (item != null) {
                    AbstractItemUI(showDebug, item.id(), "ItemContentUI") {
                        ItemContent(
                            Modifier
                                .padding(top = 10.dp)
                                .padding(horizontal = 5.dp),
                            request = remember(item.image(), item.title(), item.description()) { ItemContentRequest(item.image(), item.title(), item.description()) }
                        ) {
                            onItemClick(item.id())
                        }
                    }
                }
            }

            // One trailing cell after all items shows either a loading indicator or a retry button
            // for appends, sized to the item aspect ratio.
            item {
                pagingState.appendLoading {
                    LoadingIndicator(modifier = Modifier.aspectRatio(itemAspectRatio()))
                }
                pagingState.appendError {
                    RetryButton(Modifier.aspectRatio(itemAspectRatio())) {
                        // Retries the failed load through the paging items rather than calling the
                        // caller's onRetryClick.
                        items.retry()
                    }
                }
            }
        }

        // Declared after the grid inside the Box, so the centred indicator is drawn on top of it.
        pagingState.refreshLoading(false) {
            LoadingIndicator(loadingIndicatorSize(), Modifier.fillMaxSize(), Alignment.Center)
        }

        pagingState.refreshError {
            var errorItem by remember { mutableStateOf<ErrorItem?>(null) }
            // The error is adapted again whenever its hash code changes; until adaptation
            // finishes, errorItem stays null and nothing is shown.
            LaunchedEffect(error.hashCode()) {
                errorItem = ErrorAware
                    .getInstance()
                    .adaptError(error, ErrorScreen.DetailScreen)
            }

            // Clearing errorItem before calling onRetryClick hides the error content straight
            // away.
            errorItem?.let { item ->
                ErrorComposeContent(
                    errorItem = item,
                    onRetryClick = {
                        errorItem = null
                        onRetryClick()
                    }
                )
            }
        }
    }
}
