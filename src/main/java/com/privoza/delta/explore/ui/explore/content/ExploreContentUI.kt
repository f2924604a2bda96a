/*
 * Shows one search tab's paged explore results as a grid of image items. A view model keyed by the
 * tab or its dropdown selection supplies a paging stream, which is collected into lazy paging
 * items that feed the grid cells and the load-state views at the end. The caller's nested scroll
 * connection is attached only while the grid holds more items than are visible.
 */
package com.privoza.delta.explore.ui.explore.content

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.explore.entity.SearchTabItem
import com.privoza.delta.explore.ui.components.PaginationErrorView
import com.privoza.delta.explore.ui.components.PaginationLoadingView
import com.privoza.delta.explore.ui.components.displayLoadState
import com.privoza.delta.explore.ui.components.theme.imageAspectRatio
import com.privoza.delta.explore.ui.content.ItemContentUI
import com.privoza.delta.explore.ui.state.ExploreState
import com.privoza.delta.extensions.compose.itemsIndexed

@Composable
fun ExploreContentUI(
    modifier: Modifier = Modifier,
    searchTabItem: SearchTabItem,
    showDebugOverlay: Boolean,
    exploreState: ExploreState,
    onItemClick: (item: DomainAbstractItem) -> Unit,
    nestedScrollConnection: NestedScrollConnection
){
    // When selectedDropDown is empty the tab id is the key, otherwise the dropdown id, so each
    // dropdown choice gets its own view model and paging stream.
    val key = if (searchTabItem.selectedDropDown.isEmpty()){searchTabItem.id} else{
        searchTabItem.selectedDropDown.id
    }

    // The same key returns the same instance from the owner's store; exploreState.viewModelFactory
    // is used only when none exists yet.
    val exploreContentViewModel: ExploreContentViewModel = viewModel(
        key = key, factory = exploreState.viewModelFactory
    )

    // Reassigned on every recomposition, after the keyed instance is resolved.
    exploreContentViewModel.searchTabItem = searchTabItem

    val result = exploreContentViewModel.result.collectAsLazyPagingItems()
    val gridState = rememberLazyGridState()
    // True when the grid holds more items than are currently visible
    val upEnabled = remember {
        derivedStateOf {
            // For example, 20 total and 12 visible gives true, while 8 total and 8 visible gives
            // false; derivedStateOf recomposes readers only when this boolean flips.
            gridState.layoutInfo.totalItemsCount > gridState.layoutInfo.visibleItemsInfo.size
        }
    }

    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .fillMaxSize()
            .let {
                // When false, scroll from the grid is not passed to nestedScrollConnection.
                if (upEnabled.value) {
                    it.nestedScroll(nestedScrollConnection)
                } else it
            }
            .padding(horizontal = 15.dp)
            .padding(bottom = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier applies to the grid, not the Box. Adaptive fits as many columns as
        // allow each at least getImageItemWidth, so 330dp with a 100dp minimum gives 3.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(exploreState.getImageItemWidth()),
            modifier = modifier,
            state = gridState
            ) {
            // Null entries render nothing.
            itemsIndexed(result, contentType = { null }){index, value->
                value?.let {
                    val imageItem = value.items 
                    val thumbNailUrl = value.thumbNailUrl
                    val thumbNailAltText = value.thumbNailAltText

                    ItemContentUI(
                        showDebugOverlay = showDebugOverlay,
                        imageItem,
                        thumbNailUrl = thumbNailUrl,
                        thumbNailAltText = thumbNailAltText,
                        onItemClick = onItemClick,
                    )
                }
            }
            // Both views use imageAspectRatio so they match the image cells' shape.
            displayLoadState(
                result,
                { PaginationLoadingView(modifier = Modifier.aspectRatio(imageAspectRatio)) },
                { PaginationErrorView(modifier = Modifier.aspectRatio(imageAspectRatio)) }
            )
        }
    }
}
