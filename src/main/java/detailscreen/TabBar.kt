/*
 * Draws the detail screen's category tab strip by turning each Section into a FoxTab and rendering
 * them in a FoxTabLayout on an elevated surface. Each tab's id is a string made from its section's
 * hashCode, and a remembered map turns a pressed tab back into its Section. The tab list and the
 * map are rebuilt only when the tabs list changes.
 */
package detailscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.Section
import app.model.getTitle
import app.model.hasMultipleItems
import tablayout.FoxTab
import tablayout.FoxTabLayout

@Composable
fun DetailTabBar(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.surface,
    state: TabState,
    selectedTabIndex: Int,
    tabs: List<Section>,
    onDropDownClick: (Section) -> Unit,
    onClick: (Section) -> Unit,
) {
    // With an empty list the function returns before the Surface, so no elevated bar or background
    // is drawn either.
    if (tabs.isEmpty()) {
        // No categories to show; emit nothing.
        return
    }

    // Memoize remappings so they are not recreated on every recomposition.
    val backendTabs = remember(tabs) {
        // Titles are upper-cased for display, and hasChildren follows hasMultipleItems. This flag
        // is what ties a tab to the drop-down press callback.
        tabs.map { section ->
            FoxTab(
                title = section.getTitle().uppercase(),
                tabId = tabKey(section),
                hasChildren = section.hasMultipleItems()
            )
        }
    }

    // Maps each tab key back to its section.
    val idToSection = remember(tabs) { tabs.associateBy { tabKey(it) } }

    // The Surface is transparent and only supplies the 6dp elevation. The visible colour is
    // painted by the inner Box's background.
    Surface(
        modifier = modifier,
        color = Color.Transparent,
        elevation = 6.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(containerColor),
            contentAlignment = Alignment.TopStart
        ) {
            // Press callbacks look up the section by tabId and do nothing if the id is not in the
            // map. If two sections share a hash code, associateBy keeps the later one, so both
            // tabs resolve to it.
            FoxTabLayout(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth(),
                tabState = state,
                onDropDownIconPress = { tab ->
                    idToSection[tab.tabId]?.let(onDropDownClick)
                },
                onTabPress = { tab ->
                    idToSection[tab.tabId]?.let(onClick)
                },
                tabList = backendTabs,
                selectedTabId = selectedTabIndex
            )
        }
    }
}

/** Key used to match a tab back to its section. */
private fun tabKey(section: Section): String =
    section.hashCode().toString()
