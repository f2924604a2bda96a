/*
 * Renders the search results screen from the view model's results flow. On success it shows either
 * an empty-result view or a tab row bound to a horizontal pager, with one page per result tab. On
 * failure it shows an error view whose retry calls back into the view model. Clicking a tab
 * animates the shared pager state and clears focus, and that same pager state decides which tab is
 * drawn as selected. Every page receives one nested scroll connection, which the explore state
 * builds from a shared offset state and a pixel limit.
 */
package com.privoza.delta.explore.ui.search.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.explore.entity.SearchResultTabItem
import com.privoza.delta.explore.ui.components.CustomSearchTab
import com.privoza.delta.explore.ui.components.FoxTab
import com.privoza.delta.explore.ui.components.FoxTabContent
import com.privoza.delta.explore.ui.components.UIStateFailureUI
import app.search.ui.UIStatePark
import com.privoza.delta.explore.ui.components.theme.contentHorizontalPadding
import com.privoza.delta.explore.ui.components.theme.searchColorChangeLimitHeight
import com.privoza.delta.explore.ui.components.theme.tabsBarHeight
import com.privoza.delta.explore.ui.components.theme.tabsVerticalPadding
import com.privoza.delta.explore.ui.search.content.SearchResultContentUI
import com.privoza.delta.explore.ui.state.ExploreState
import com.privoza.delta.main.window.WindowSize
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@Composable
internal fun SearchResultUI(
    searchViewModel: SearchScreenViewModel,
    exploreState: ExploreState,
    onItemClick: (item: DomainAbstractItem, tabResultCount: Int) -> Unit,
    onBackPressed: () -> Unit
) {
    // Back presses on this screen go to the caller's handler instead of the default back
    // behaviour.
    BackHandler(onBack = onBackPressed)
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    val focusManager = LocalFocusManager.current
    // Loading is the initial value until the flow emits, so the loading branch of UIStatePark is
    // shown first.
    val results by searchViewModel.results.collectAsState(UIState.Loading())

    // The offset state starts at 0 and is handed to the scroll connection. It is remembered so it
    // keeps its value across recompositions.
    val scale = remember { mutableStateOf(0f) }

    val density = LocalDensity.current
    // Converts the dp threshold to pixels, because the connection takes its limit in pixels. It is
    // recomputed only when the density changes.
    val colorChangeLimitHeightPx = remember(density) {
        with(density) {
            searchColorChangeLimitHeight.toPx()
        }
    }

    val nestedScrollConnection = exploreState.provideNestedColorChangeConnection(
        offset = scale,
        limit = colorChangeLimitHeightPx
    )

    UIStatePark(
        modifier = Modifier.fillMaxSize(),
        state = results,
        success = { tabs ->
            if (tabs.isEmpty()) {
                stringResource(R.string.no_search_result_analytics)
                // Keyed on Unit, this effect runs once each time this branch enters composition,
                // so recompositions do not send the zero-result event again.
                LaunchedEffect(Unit) {
                    searchViewModel.sendSearchCompletedAnalytics(0)
                }
                NoResultUI(
                    modifier = Modifier
                        .background(MaterialTheme.colors.surface)
                        .fillMaxSize()
                )
            } else {
                LaunchedEffect(Unit) {
                    // The reported total is the sum of all tabs' counts. For example, tabs with 3
                    // and 5 results report 8.
                    searchViewModel.sendSearchCompletedAnalytics(tabs.sumOf { it.tabResultCount })
                }

                SearchResultTabs(
                    pagerState = pagerState,
                    windowSize = exploreState.windowSize,
                    tabs = tabs
                ) { index ->
                    coroutineScope.launch {
                        // animateScrollToPage suspends, so it runs in the scope remembered by this
                        // composable, which is cancelled when the composable leaves composition.
                        pagerState.animateScrollToPage(index)
                    }
                    // Clears focus from whatever currently holds it, such as a text field,
                    // whenever the user switches tabs.
                    focusManager.clearFocus()
                }
                // Pages are keyed by tab id, so each page's state stays with its tab if the list
                // is reordered.
                HorizontalPager(
                    count = tabs.size,
                    state = pagerState,
                    key = { index -> tabs[index].id }
                ) { index ->
                    val item = tabs[index]
                    // Item clicks pass on the total count across all tabs, not the count of the
                    // tab being viewed.
                    SearchResultContentUI(
                        searchViewModel.showDebugOverlay,
                        item,
                        exploreState,
                        onItemClick = { domainAbstractItem ->
                            onItemClick(domainAbstractItem, tabs.sumOf { it.tabResultCount })
                        },
                        nestedScrollConnection = nestedScrollConnection,
                    )
                }
            }
        },
        failure = {
            UIStateFailureUI(throwable = it) {
                // Retry asks the view model to search again. The results flow then drives this UI
                // through its states again.
                searchViewModel.retry()
            }
        })
}

/**
 * Draws one tab per result item, where a tab's index is also its pager page. The selected flag is
 * read from pagerState.currentPage, so it follows swipes as well as clicks.
 */
@Composable
internal fun SearchResultTabs(
    pagerState: PagerState,
    windowSize: WindowSize,
    tabs: List<SearchResultTabItem>,
    onClick: (index: Int) -> Unit
) {
    // The start padding is applied first, then the fixed bar height, and the vertical padding sits
    // inside that height.
    CustomSearchTab(
        modifier = Modifier
            .padding(start = contentHorizontalPadding)
            .height(tabsBarHeight)
            .wrapContentWidth()
            .padding(vertical = tabsVerticalPadding),
        backgroundColor = Color.Transparent,
        pagerState = pagerState,
        windowSize = windowSize,
        tabs = {
            tabs.forEachIndexed { index, item ->
                FoxTab(onClick = {
                    onClick(index)
                }) {
                    FoxTabContent(
                        index = index,
                        selected = (index == pagerState.currentPage),
                        pagerState = pagerState,
                        text = item.displayTitle
                    )
                }
            }
        }
    )
}
