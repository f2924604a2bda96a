/*
 * Builds a scrollable tab row whose selection and indicator both follow a pager. The selected
 * index comes from the pager's current page, and the indicator is positioned from the same pager
 * state plus the row's tab positions, so it moves with swipes. The caller supplies the tab
 * content, and the alignment depends on the window width class.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.tabs.CustomScrollableTabRow
import com.privoza.delta.explore.ui.custom.customPagerTabIndicatorOffset
import com.privoza.delta.main.window.WindowSize
import com.privoza.delta.main.window.WindowSizeClass
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.google.accompanist.pager.PagerState

/**
 * The row and the caller's pager must share this pagerState, because it drives both the selected
 * index and the indicator offset.
 */
@Composable
fun CustomSearchTab(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    pagerState: PagerState,
    windowSize: WindowSize,
    tabs: @Composable () -> Unit
) {
    // With derivedStateOf, readers of selectedTabIndex recompose only when currentPage actually
    // changes.
    val selectedTabIndex by remember {
        derivedStateOf { pagerState.currentPage }
    }
    // Compact widths start the tabs at the left edge; wider layouts center them.
    val alignment = remember(windowSize.widthSize) {
        // The remember block is keyed on the width class, so the alignment is recomputed when
        // the window width class changes.
        if (windowSize.widthSize == WindowSizeClass.COMPACT) {
            Alignment.CenterStart
        } else Alignment.Center
    }
    // Edge padding is zero and the divider is empty, so the row has no inset and no line below it.
    // The indicator lambda receives the measured tab positions, which the offset modifier maps
    // against the pager.
    CustomScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = backgroundColor,
        edgePadding = 0.dp,
        alignment = alignment,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.customPagerTabIndicatorOffset(pagerState, tabPositions)
            )
        },
        divider = {},
        tabs = {
            tabs()
        },
    )
}


@Composable
@Preview
private fun TabsUIPreview() {
    AppCompatTheme {

    }
}
