/*
 * Shows a row of watch list tabs tied to a pager. It maps each TabType to a TabItem whose title
 * comes from the tabTitle function. When a tab is clicked, a screen tracking event is launched
 * with that tab's title on the default dispatcher, using a coroutine scope that lasts as long as
 * this composable.
 */
package app.watchlist2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mylist.TabType
import kotlinx.coroutines.launch
import providers.NavigationProvider
import tablayout.TabItem
import tablayout.TabLayout
import watchlist.tracking.WatchListTracking

@Composable
fun WatchListTabs(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    tabsList: List<TabType>,
    tabTitle: (TabType) -> String,
    selectedIndex: Int,
    selectedFontWeight: FontWeight = FontWeight(700),
    unselectedFontWeight: FontWeight = FontWeight(500)
) {
    val scope = rememberCoroutineScope()
    val taggingService = NavigationProvider.localTaggingService().current
    val dispatchers = NavigationProvider.localDispatchers().current
    // The tab items are rebuilt only when tabsList changes. A new tabTitle function on its own
    // does not refresh the titles.
    val tabs = remember(tabsList) {
        // Each id is the TabType's ordinal as a string, so ids stay unique as long as each type
        // appears only once in the list.
        tabsList.map {
            TabItem(
                title = tabTitle(it),
                id = it.ordinal.toString()
            )
        }
    }
    TabLayout(
        modifier = modifier,
        pagerState = pagerState,
        tabs = tabs,
        selectedIndex = selectedIndex,
        endPadding = 7.dp,
        selectedFontWeight = selectedFontWeight,
        unselectedFontWeight = unselectedFontWeight,
        onTabClick = { tab ->
            scope.launch(dispatchers.defaultDispatcher) {
                // This runs on the default dispatcher so that tracking work stays off the main
                // thread while the tab change is handled.
                WatchListTracking.trackScreen(taggingService, tab.title, "button_link_selected")
            }
        }
    )
}
