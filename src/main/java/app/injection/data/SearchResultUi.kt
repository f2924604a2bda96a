/*
 * Renders search results as a row of tabs above a horizontal pager, driven by the view model's UI
 * state. SearchResultUI collects that state and lets UIStatePark show loading, failure or success.
 * On success it shows either a no-result screen or the tabs with one pager page per tab. The same
 * PagerState goes to both the tab layout and the pager, so the selected tab tracks the visible
 * page. A scroll offset and its pixel cap build one gradient that every page receives.
 */
package app.injection.data

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.search.model.SearchResultTabItem
import app.search.state.ExploreState
import app.search.ui.UIStateFailureUI
import app.search.ui.UIStatePark
import app.search.ui.rememberSearchTabAlignment
import search.viewmodel.SearchResultContent
import tablayout.FoxTab
import tablayout.FoxTabLayout
import com.privoza.delta.commonuilib.entity.UIState
import ui.dimens.SizeTokens
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SearchResultTabs(
    pagerState: PagerState,
    tabs: List<SearchResultTabItem>,
) {
    val focusManager = LocalFocusManager.current
    // The mapping is remembered per tabs list, so tab items are rebuilt only when the list
    // changes, not on every recomposition.
    val tabItems = remember(tabs) { tabs.map { it.toTabItem() } }
    val alignment = rememberSearchTabAlignment()

    // selectedPage reads pagerState.currentPage, so this recomposes when the pager settles on
    // another page.
    FoxTabLayout(
        modifier = Modifier
            .padding(start = SizeTokens.smallSpacing)
            .fillMaxWidth(),
        pagerState = pagerState,
        tabAlignment = alignment,
        tabItems = tabItems,
        selectedPage = pagerState.currentPage,
        clearFocus = { focusManager.clearFocus() },
    )
    Spacer(modifier = Modifier.height(SizeTokens.tinySpacing))
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchResultUI(
    searchViewModel: SearchViewModel,
    exploreState: ExploreState,
    onItemClick: (DomainAbstractItem, Int) -> Unit,
    onBackPressed: () -> Unit,
) {
    BackHandler(onBack = onBackPressed)
    val pagerState = rememberPagerState()
    val focusManager = LocalFocusManager.current
    // Until the view model emits, the screen starts in Loading.
    val uiState by searchViewModel.uiState.collectAsState(UIState.Loading())
    val scrollY = remember { mutableStateOf(0f) }
    // Converted to pixels once per density; for example, 100dp at density 2.0 gives 200f.
    val maxPx = with(LocalDensity.current) { remember(this) { SizeTokens.maxWidth.toPx() } }
    val gradient = exploreState.rememberScrollGradient(scrollY, maxPx)

    // Hide the keyboard while the user swipes between tabs.
    LaunchedEffect(pagerState.isScrollInProgress) {
        // The effect is keyed on this same flag, so it restarts whenever scrolling starts or
        // stops. The new flow emits the current value at once, so focus is cleared as soon as a
        // swipe begins.
        snapshotFlow { pagerState.isScrollInProgress }
            .collectLatest { isScrolling ->
                if (isScrolling) {
                    focusManager.clearFocus()
                }
            }
    }

    UIStatePark(modifier = Modifier.fillMaxSize(), uiState = uiState, onSuccess = { tabs ->
        if (tabs.isEmpty()) {
            LaunchedEffect(Unit) {
                // Keyed on Unit, this reports zero results once while this branch stays composed.
                searchViewModel.onResultItemClicked(0)
            }
            NoResultUI(Modifier.background(MaterialTheme.colorScheme.background).fillMaxSize())
        } else {
            LaunchedEffect(Unit) {
                // This is the total across all tabs; for example, tabs with 3 and 5 results report
                // 8. Later changes to tabs while this branch stays composed are not reported
                // again.
                val resultCount = tabs.sumOf { it.tabResultCount }
                searchViewModel.onResultItemClicked(resultCount)
            }
            SearchResultTabs(
                pagerState = pagerState,
                tabs = tabs,
            )

            HorizontalPager(
                pageCount = tabs.size,
                state = pagerState,
                key = { index -> tabs[index].id },
            ) { page ->
                val tab = tabs[page]

                SearchResultContent(
                    isDebugMode = searchViewModel.isDebugOverlayEnabled,
                    tabItem = tab,
                    exploreState = exploreState,
                    onItemClick = { domainAbstractItem ->
                        val count = tabs.sumOf { it.tabResultCount }
                        onItemClick(domainAbstractItem, count)
                    },
                    onSearchStarted = searchViewModel::retry,
                    gradient = gradient,
                )
            }
        }
    },
        onError = { throwable ->
            UIStateFailureUI(throwable = throwable, onRetry = { searchViewModel.retry() })

        })
}

private fun SearchResultTabItem.toTabItem() = FoxTab(this.displayTitle, this.id, false)
