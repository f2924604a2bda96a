/*
 * Renders the explore screen's tab strip and a swipeable page per tab, and shifts both the strip
 * and a background behind it vertically by one shared pixel offset. The offset starts at the
 * header height and is passed, together with that height, to the explore state's nested scroll
 * connection. Every page's content receives that connection. The tab list goes through
 * HandleTabResults, which hands the resolved list to the strip and pager or renders an error view
 * wired to retry.
 */
package explore.main

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import com.privoza.delta.commonuilib.entity.UIState
import kotlin.math.roundToInt
import app.search.model.ExploreTab
import og.WidthSizeClass
import app.search.ui.ErrorView
import app.search.ui.TabsBackground
import app.search.ui.UIStatePark
import ui.dimens.SizeTokens
import explore.content.compose.ExploreContentUI
import zn0.ExploreState

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ExploreDetailUI(
    pagerState: PagerState,
    onRetryClick: () -> Unit,
    exploreState: ExploreState,
    onDropDownClick: () -> Unit,
    tabsResult: UIState<List<ExploreTab>>,
    onItemClick: (ExploreTab) -> Unit,
    onTabItemSelected: (Int) -> Unit
) {
    val density = LocalDensity.current
    // Token sizes are converted to pixels once per density, because the offset math below works in
    // pixels.
    val headerHeightPx = remember(density) { with(density) { SizeTokens.HeaderHeight.toPx() } }
    val tabRowHeightPx = remember(density) { with(density) { SizeTokens.TabRowHeight.toPx() } }
    // Vertical offset of the tabs, updated by the nested scroll connection
    val offsetState = remember { mutableStateOf(headerHeightPx) }
    // Both offset modifiers below read the same offsetState, so any change made through this
    // connection moves the strip and its background together. offsetState is not keyed on density,
    // so it keeps the start value from its first composition.
    val nestedScrollConnection = exploreState.rememberNestedScrollConnection(offsetState, headerHeightPx)

    // The background sits at the offset minus the tab row height, so it stays tabRowHeightPx above
    // the strip. For example, with a 150px header and a 50px tab row, the strip starts at y=150
    // and the background at y=100. zIndex -1 draws it beneath the strip, and it is hidden from
    // accessibility.
    Box {
        // The lambda form of offset reads offsetState during placement rather than while building
        // the modifier.
        HandleTabResults(
            tabsResult,
            Modifier.offset { IntOffset(0, offsetState.value.roundToInt()) },
            onRetryClick
        ) { listOfTabs ->
            ExploreTabs(
                pagerState = pagerState,
                tabs = listOfTabs,
                onDropDownClick = onDropDownClick,
                onTabItemSelected = onTabItemSelected
            )
            // The pager has one page per tab and shares pagerState with ExploreTabs. Each page
            // looks up its tab by page index.
            HorizontalPager(
                pageCount = listOfTabs.size,
                modifier = Modifier,
                state = pagerState
            ) { page ->
                ExploreContentUI(
                    Modifier.fillMaxSize(),
                    listOfTabs[page],
                    exploreState.isEnabled,
                    exploreState,
                    onItemClick,
                    onRetryClick,
                    nestedScrollConnection
                )
            }
        }

        // Background behind the tabs, moving along with the collapsing header
        TabsBackground(
            Modifier
                .padding(horizontal = SizeTokens.HorizontalPadding)
                .offset { IntOffset(0, -(tabRowHeightPx - offsetState.value).roundToInt()) }
                .fillMaxWidth()
                .height(SizeTokens.HeaderHeight)
                .zIndex(-1f)
                .semantics { invisibleToUser() },
            if (exploreState.windowSize.widthSizeClass == WidthSizeClass.COMPACT) Alignment.CenterStart else Alignment.Center
        )
    }
}

/**
 * Wraps UIStatePark for the tab list: it forwards the modifier and state, gives an empty first
 * slot, shows an ErrorView whose retry calls onRetryClick, and passes a resolved list to content.
 */
@Composable
fun HandleTabResults(
    tabsResult: UIState<List<ExploreTab>>,
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit,
    content: @Composable ColumnScope.(List<ExploreTab>) -> Unit
) {
    UIStatePark(
        modifier,
        tabsResult,
        { },
        { throwable -> ErrorView(throwable = throwable, onRetryClick = { onRetryClick() }) },
        { listOfTabs -> content(listOfTabs) }
    )
}
