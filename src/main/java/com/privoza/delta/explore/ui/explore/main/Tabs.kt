/*
 * Draws the explore tab bar, one tab per list item, kept in step with a shared pager state. A tap
 * hands the item to the caller, starts an animated scroll to that tab's page and clears focus. The
 * highlighted tab follows the pager's current page, not the tap, so it updates as the pager moves.
 */
package com.privoza.delta.explore.ui.explore.main

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import com.privoza.delta.explore.entity.SearchTabItem
import com.privoza.delta.explore.ui.components.CustomSearchTab
import com.privoza.delta.explore.ui.components.FoxTab
import com.privoza.delta.explore.ui.components.FoxTabContent
import com.privoza.delta.explore.ui.components.theme.contentHorizontalPadding
import com.privoza.delta.explore.ui.components.theme.tabsBarHeight
import com.privoza.delta.explore.ui.components.theme.tabsVerticalPadding
import com.privoza.delta.main.window.WindowSize
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ExploreTabs(
    windowSize: WindowSize,
    pagerState: PagerState,
    tabs: List<SearchTabItem>,
    onDropDownClick: () -> Unit,
    onClick: (SearchTabItem) -> Unit
) {
    // Needed because animateScrollToPage suspends but the click handler cannot.
    val scope = rememberCoroutineScope()
    val manager = LocalFocusManager.current

    CustomSearchTab(
        modifier = Modifier.padding(start = contentHorizontalPadding)
            .height(tabsBarHeight)
            .wrapContentWidth()
            .padding(vertical = tabsVerticalPadding),
        backgroundColor = Color.Transparent,
        pagerState = pagerState,
        windowSize = windowSize,
    ) {
        // The list index doubles as the pager page index, so tabs must be in the same order as the
        // pages.
        tabs.forEachIndexed { index, item ->
            FoxTab(
                onClick = {
                    onClick(item)
                    scope.launch {
                        // Launched without waiting, so focus clears at once, before the scroll
                        // ends.
                        pagerState.animateScrollToPage(index)
                    }
                    manager.clearFocus()
                }
            ) {
                val selectedDropDown = item.selectedDropDown
                // The label is the chosen drop-down entry's tab title, or the item's own title
                // when that entry is empty. The drop-down shows only for items with filters, and
                // all tabs share one onDropDownClick that receives no item.
                FoxTabContent(
                    index = index,
                    selected = index == pagerState.currentPage,
                    pagerState = pagerState,
                    text = if (selectedDropDown.isEmpty()) item.displayTitle else selectedDropDown.displayTitleForTabs,
                    showDropDown = item.hasFilters,
                    onDropDownClick = onDropDownClick
                )
            }
        }
    }
}
