/*
 * Renders the explore screen's tab row bound to a pager, followed by a fixed vertical gap. Each
 * SearchTabItem is converted into a FoxTab whose title is the chosen drop-down's tab title when
 * one is set, and the item's own display title otherwise. Tab callbacks only receive the UI tab,
 * so they look up the source item by id.
 */
package explore.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import app.search.model.SearchTabItem
import app.search.ui.rememberSearchTabAlignment
import tablayout.FoxTab
import tablayout.FoxTabLayout
import ui.dimens.SizeTokens

@Composable
fun ExploreTabs(
    pagerState: PagerState,
    tabs: List<SearchTabItem>,
    onDropDownClick: () -> Unit,
    onClick: (SearchTabItem) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Both derived collections are rebuilt only when tabs changes. The id map turns a clicked UI
    // tab back into its SearchTabItem.
    val tabUiItems = remember(tabs) { tabs.map { it.toTabUiItem() } }
    val tabsById = remember(tabs) { tabs.associateBy { it.id } }

    // A click forwards the matching item to onClick only when its id is known, but focus is
    // cleared in every case, so any focused input loses focus.
    FoxTabLayout(
        modifier =
            Modifier
                .padding(start = SizeTokens.tinySpacing)
                .fillMaxWidth(),
        pagerState = pagerState,
        selectedTabAlignment = rememberSearchTabAlignment(),
        tabs = tabUiItems,
        currentPage = pagerState.currentPage,
        onDropDownClick = { tabUi ->
            tabsById[tabUi.tabId]?.let {
                // This runs only when the tab id matches a known item; the item itself is not
                // passed on.
                onDropDownClick()
            }
        },
        onClick = { tabUi ->
            tabsById[tabUi.tabId]?.let(onClick)
            focusManager.clearFocus()
        },
    )

    Spacer(modifier = Modifier.height(SizeTokens.iconSpacing))
}

fun SearchTabItem.toTabUiItem(): FoxTab = createTabUiItem(this)

private fun createTabUiItem(searchTabItem: SearchTabItem): FoxTab {
    // A non-empty selected drop-down overrides the title. For example, a tab with displayTitle X
    // and a chosen drop-down whose tab title is Y shows Y.
    val selectedDropDownTitle =
        if (searchTabItem.selectedDropDown.isEmpty()) {
            searchTabItem.displayTitle
        } else {
            searchTabItem.selectedDropDown.displayTitleForTabs
        }
    return FoxTab(
        tabId = searchTabItem.id,
        title = selectedDropDownTitle,
        hasDropDownItems = searchTabItem.hasDropDownItems,
    )
}
