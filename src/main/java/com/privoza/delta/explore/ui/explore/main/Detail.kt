/*
 * Builds the explore detail screen: a tab row and a horizontal pager of tab contents sit over a
 * collapsing title drawn behind them. One remembered toolbarOffset state is handed to the nested
 * scroll connection from ExploreState, and both placements read it, so whatever the connection
 * writes moves the tabs/pager block and the title together. HandleTabResults turns the tab-list
 * UIState into a skeleton tab row while loading, a retry view on failure, or the caller's content
 * once the list is available.
 */
package com.privoza.delta.explore.ui.explore.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.explore.entity.SearchTabItem
import com.privoza.delta.explore.ui.components.FoxCollapsingTitle
import com.privoza.delta.explore.ui.components.FoxDropDownUISkeleton
import com.privoza.delta.explore.ui.components.UIStateFailureUI
import app.search.ui.UIStatePark
import com.privoza.delta.explore.ui.components.theme.contentHorizontalPadding
import com.privoza.delta.explore.ui.components.theme.maxToolbarHeight
import com.privoza.delta.explore.ui.components.theme.toolbarTitleOffset
import com.privoza.delta.explore.ui.explore.content.ExploreContentUI
import com.privoza.delta.explore.ui.state.ExploreState
import com.privoza.delta.main.window.WindowSizeClass
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlin.math.roundToInt

@Composable
internal fun ExploreDetailUI(
    pagerState: PagerState,
    onRetryClick: () -> Unit,
    exploreState: ExploreState,
    onDropDownClick: () -> Unit,
    tabsResult: UIState<List<SearchTabItem>>,
    onItemClick: (item: DomainAbstractItem) -> Unit,
    onTabItemSelected: (SearchTabItem) -> Unit
) {
    val localDensity = LocalDensity.current
    // Converting the dp height to pixels is keyed on density, so it reruns only when density
    // changes; both pixel values feed the offset math below.
    val maxToolbarHeightPx = remember(localDensity) { with(localDensity) { maxToolbarHeight.toPx() } }
    val toolbarOffsetForTitlePx = remember(localDensity) { with(localDensity) { toolbarTitleOffset.toPx() } }
    // Starts at the full toolbar height, so the tabs and pager first appear pushed down by exactly
    // the expanded toolbar.
    val toolbarOffset = remember {
        mutableStateOf(
            maxToolbarHeightPx
        )
    }

    // The same state object and its maximum go to the connection, so every page's scrolling shifts
    // one shared toolbar position.
    val connection = exploreState.provideNestedColorChangeConnection(
        toolbarOffset,
        maxToolbarHeightPx
    )

    Box(contentAlignment = Alignment.TopStart) {
        // The lambda form of offset reads the state during placement, so offset changes move the
        // block without recomposing its content.
        HandleTabResults(
            tabsResult = tabsResult,
            modifier = Modifier.offset { IntOffset(0, toolbarOffset.value.roundToInt()) },
            onRetryClick = onRetryClick
        ) { listOfTabs ->
            ExploreTabs(
                windowSize = exploreState.windowSize,
                pagerState = pagerState,
                tabs = listOfTabs,
                onDropDownClick = onDropDownClick,
                onClick = onTabItemSelected
            )

            // The page count comes from the same list that is indexed below, so page always stays
            // within listOfTabs.
            HorizontalPager(
                count = listOfTabs.size,
                state = pagerState
            ) { page ->
                ExploreContentUI(
                    modifier = Modifier.fillMaxSize(),
                    searchTabItem = listOfTabs[page],
                    showDebugOverlay = exploreState.showDebugOverlay,
                    exploreState = exploreState,
                    onItemClick = onItemClick,
                    nestedScrollConnection = connection
                )
            }
        }
        // The title sits behind the content and moves up as the toolbar collapses
        FoxCollapsingTitle(
            modifier = Modifier
                .padding(horizontal = contentHorizontalPadding)
                .offset {
                    // The title moves by toolbarOffset minus toolbarOffsetForTitlePx. For example,
                    // with values of 200px and 50px, it sits 150px down when expanded and reaches
                    // 0 once toolbarOffset falls to 50px.
                    IntOffset(
                        0,
                        -(toolbarOffsetForTitlePx - toolbarOffset.value).roundToInt()
                    )
                }
                .fillMaxWidth()
                .height(maxToolbarHeight)
                .zIndex(-1f)
                .semantics {
                    // Marks the title as a heading for accessibility navigation.
                    heading()
                },
            alignment = if (exploreState.windowSize.widthSize == WindowSizeClass.COMPACT) {
                Alignment.CenterStart
            } else {
                Alignment.Center
            }
        )
    }
}

/**
 * Content receives a ColumnScope, so its callers place children such as the tabs and pager in a
 * column.
 */
@Composable
internal fun HandleTabResults(
    tabsResult: UIState<List<SearchTabItem>>,
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit,
    content: @Composable ColumnScope.(listOfTabs: List<SearchTabItem>) -> Unit
) {
    // The loading slot shows a fixed tab row with a divider indicator and a skeleton dropdown. The
    // failure slot forwards retry taps to onRetryClick. The trailing lambda passes the list
    // straight to content.
    UIStatePark(
        modifier = modifier,
        state = tabsResult,
        loading = {
            TabRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                selectedTabIndex = 0,
                indicator = { tabPositions -> TabRowDefaults.Divider(

                ) },
            ) {
                FoxDropDownUISkeleton()
            }
        },
        failure = { throwable ->
            UIStateFailureUI(
                onClick = { onRetryClick() },
                throwable = throwable,
            )
        }
    ) { listOfTabs ->
        content(listOfTabs)
    }
}
