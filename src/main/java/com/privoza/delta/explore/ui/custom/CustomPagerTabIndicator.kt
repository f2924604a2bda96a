package com.privoza.delta.explore.ui.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.zIndex
import app.tabs.TabPosition
import com.google.accompanist.pager.PagerState
import kotlin.math.abs

/**
 * The pill indicator of app.tabs' customPagerTabIndicatorOffset, driven by the explore screen's
 * accompanist pager: it follows the pager between the current and the target tab, behind the tab
 * content.
 */
fun Modifier.customPagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>
): Modifier = composed(
    inspectorInfo = debugInspectorInfo { }
) {
    // Left offset and width of the indicator
    val indicatorOffset by remember(pagerState, tabPositions) {
        derivedStateOf {
            val currentTab =
                tabPositions[minOf(tabPositions.lastIndex, pagerState.currentPage)]
            val nextTab =
                tabPositions.getOrNull(pagerState.targetPage)
            if (nextTab != null) {
                // The signed offset over the signed page distance keeps the indicator on the
                // right side of the current tab once currentPage passes the halfway point.
                val distance = pagerState.targetPage - pagerState.currentPage
                val fraction = pagerState.currentPageOffset / (if (distance == 0) 1 else distance)
                lerp(currentTab.left, nextTab.left, fraction) to
                        abs(lerp(currentTab.width, nextTab.width, fraction).value).dp
            } else {
                currentTab.left to currentTab.width
            }
        }
    }

    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset { IntOffset(indicatorOffset.first.roundToPx(), 0) }
        .fillMaxHeight()
        .width(indicatorOffset.second)
        .clip(RoundedCornerShape(20.dp))
        .background(Color.White)
        .zIndex(-1f)
}
