/*
 * Renders one search-result tab as a lazily paged grid. A view model scoped to the tab's id
 * supplies the paging data, and a launched effect passes the tab to that view model. Each loaded
 * item is drawn either as an episode row or as a generic item card. The date formatter and column
 * setup are remembered across recompositions, and load-state indicators are added after the items.
 */
package com.privoza.delta.explore.ui.search.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.entity.foxModels.DomainVideoItem
import com.privoza.delta.explore.entity.SearchResultTabItem
import com.privoza.delta.explore.ui.components.displayLoadState
import com.privoza.delta.explore.ui.content.ItemContentUI
import com.privoza.delta.explore.ui.state.ExploreState
import com.privoza.delta.extensions.compose.itemsIndexed
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun SearchResultContentUI(
    showDebugOverlay: Boolean,
    searchResultTabItem: SearchResultTabItem,
    exploreState: ExploreState,
    onItemClick: (DomainAbstractItem) -> Unit,
    nestedScrollConnection: NestedScrollConnection
) {
    // Keying by the tab id means tabs with different ids get separate view model instances, each
    // with its own paging stream, from the same store owner.
    val searchResultContentViewModel: SearchResultContentViewModel =
        viewModel(key = searchResultTabItem.id, factory = exploreState.viewModelFactory)
    val imageItemWidth = exploreState.getImageItemWidth()

    // The collected paging items feed both the grid cells and the load-state content at the end of
    // the grid.
    val images = searchResultContentViewModel.result.collectAsLazyPagingItems()

    // Episodes are listed one per row, everything else fills an adaptive grid
    val cells = remember {
        if (searchResultTabItem.id == "episodes")
            GridCells.Fixed(1)
        else {
            GridCells.Adaptive(imageItemWidth)
        }
    }
    // Runs on first composition and again whenever the tab item changes by equality, telling the
    // view model which tab to load.
    LaunchedEffect(searchResultTabItem) {
        searchResultContentViewModel.triggerChange(searchResultTabItem)
    }
    // Remembered so one formatter, writing month/day/four-digit year in the default locale, is
    // reused for every episode row instead of being created for each item.
    val dateFormat = remember { SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()) }

    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .padding(horizontal = 15.dp)
            .padding(bottom = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        LazyVerticalGrid(
            columns = cells,
            modifier = Modifier.fillMaxSize()

        ) {
            // Returning null from contentType puts every cell in the same content type.
            itemsIndexed(
                items = images,
                contentType = { null }
            ) { _, item ->
                item?.let {
                    // Placeholder slots arrive as null and draw nothing. Inside apply, items,
                    // thumbNailUrl and thumbNailAltText resolve to this item's own properties.
                    item.apply {
                        if (searchResultTabItem.id == "episodes") {
                            Column(
                                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().wrapContentHeight(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Only DomainVideoItem entries produce a row here. Any other type
                                // leaves an empty padded column in the episode list.
                                when (val videoItem = items) {
                                    is DomainVideoItem -> {
                                        val thumbNailUrl = item.thumbNailUrl
                                        // Clickable comes before padding, so the tap target
                                        // includes the vertical padding. The click passes the
                                        // wrapped domain item rather than the list entry around
                                        // it.
                                        SearchEpisodeContentUI(
                                            Modifier.clickable { onItemClick(item.items) }
                                                .padding(vertical = 16.dp),
                                            thumbNailUrl,
                                            videoItem.name,
                                            videoItem.seriesName,
                                            dateFormat.format(videoItem.originalAirDate),
                                            videoItem.description
                                        )
                                        // A divider is drawn under each episode row.
                                        Divider()
                                    }
                                }
                            }
                        } else {
                            // Non-episode tabs pass the wrapped item and its thumbnail data to the
                            // shared item card, and pass the click callback through unchanged.
                            ItemContentUI(
                                showDebugOverlay,
                                items,
                                thumbNailUrl,
                                thumbNailAltText,
                                onItemClick,
                            )
                        }
                    }
                }
            }
            // Adds load-state content after the items, with a progress spinner for both of its
            // slots.
            displayLoadState(
                images,
                { CircularProgressIndicator() },
                { CircularProgressIndicator() }
            )
        }
    }
}
