package app.tabs

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.zIndex
import kotlin.math.abs

/**
 * Scrollable row of tabs.
 *
 * @param selectedTabIndex The index of the currently selected tab
 * @param modifier the [Modifier] to be applied to the surface of this row
 * @param containerColor the background color of this row
 * @param contentColor the preferred color for content inside this row
 * @param edgePadding the padding before the first and after the last tab
 * @param alignment the alignment of the tabs inside the full width of this row
 * @param indicator the indicator displayed for the tabs
 * @param divider the divider displayed at the bottom of the row
 * @param tabs The tabs of the row
 */
@Composable
fun CustomScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    edgePadding: Dp = TabRowDefaults.ScrollableTabRowPadding,
    alignment: Alignment = Alignment.Center,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions ->
        TabRowDefaults.Indicator(
            Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
        )
    },
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = contentColor,
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // The scroller is recreated only when the scroll state or the coroutine scope changes, so
        // it persists across recompositions.
        val scrollableTabRowScroller = remember(scrollState, coroutineScope) {
            TabRowScroller(scrollState, coroutineScope)
        }
        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(alignment)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->
            val minTabWidth = 90.dp.roundToPx()
            val padding = edgePadding.roundToPx()

            val tabMeasurables = subcompose(TabsLayout.Tabs, tabs)
            var layoutHeight = 0
            tabMeasurables.forEach {
                // Intrinsic heights are queried before measuring, so every tab can be given the
                // same minimum height. With no tabs, the height stays 0.
                layoutHeight = maxOf(layoutHeight, it.maxIntrinsicHeight(Constraints.Infinity))
            }

            // Tabs are at least the minimum tab width wide and as tall as the tallest tab,
            // limited by the incoming maximum height
            val tabConstraints = constraints.copy(
                minWidth = minTabWidth,
                minHeight = if (constraints.maxHeight < layoutHeight) constraints.maxHeight else layoutHeight
            )
            // Each tab is measured once here. Its measured width, not the minimum, decides the
            // layout width and where the next tab goes.
            val tabPlaceables = tabMeasurables.map { it.measure(tabConstraints) }

            // The edge padding is added on both sides. For example, 16px of padding and tabs of
            // 90px and 120px give 16 + 90 + 120 + 16 = 242px.
            var layoutWidth = padding * 2
            tabPlaceables.forEach { layoutWidth += it.width }

            layout(layoutWidth, layoutHeight) {
                // Place tabs
                val tabPositions = mutableListOf<TabPosition>()
                // Tabs start after the leading edge padding, and each tab's left edge is the sum
                // of the widths before it.
                var left = padding
                tabPlaceables.forEach { tabPlaceable ->
                    tabPlaceable.placeRelative(left, 0)
                    // Positions are stored in Dp because the indicator and the scroller both read
                    // them as Dp.
                    tabPositions.add(TabPosition(left.toDp(), tabPlaceable.width.toDp()))
                    left += tabPlaceable.width
                }

                // The divider spans the whole row and sits at its bottom.
                subcompose(TabsLayout.Divider, divider).forEach {
                    // The divider is forced to the full row width, but keeps its own height. That
                    // height is then used to pin it to the bottom.
                    val placeable = it.measure(
                        constraints.copy(minWidth = layoutWidth, maxWidth = layoutWidth, minHeight = 0)
                    )
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }

                // The indicator is subcomposed after the tabs are placed, because it needs their
                // final positions.
                subcompose(TabsLayout.Indicator) {
                    indicator(tabPositions)
                }.forEach {
                    // The indicator gets exactly the size of the row, so offsets computed by
                    // indicator modifiers line up with the tab positions.
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }

                // This runs inside the placement block, so scrolling uses the tab positions just
                // computed for this pass and follows each change of selectedTabIndex.
                scrollableTabRowScroller.scrollToSelectedTab(
                    this@SubcomposeLayout,
                    padding,
                    tabPositions,
                    selectedTabIndex
                )
            }
        }
    }
}

/**
 * The three slots the tab row subcomposes: the tabs, the divider under them and the indicator.
 */
private enum class TabsLayout {
    Tabs,
    Divider,
    Indicator
}

/**
 * TabAnimationSpec uses the same 250 ms LinearOutSlowIn curve as the tweens in tabIndicatorOffset.
 */
val TabAnimationSpec: AnimationSpec<Dp> = tween(
    durationMillis = 250,
    easing = LinearOutSlowInEasing
)

private val ScrollEdgePadding: Dp = 32.dp

/**
 * Places a rounded indicator behind the tabs that follows the pager between the current and the
 * target page.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.customPagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>
): Modifier = composed(
    inspectorInfo = debugInspectorInfo { }
) {
    // Left offset and width of the indicator
    val indicatorOffset by remember(pagerState, tabPositions) {
        derivedStateOf {
            // currentPage is clamped to the last index, so a pager with more pages than tabs still
            // yields a valid tab instead of throwing.
            val currentTab =
                tabPositions[minOf(tabPositions.lastIndex, pagerState.currentPage)]
            // getOrNull handles a target page with no tab; the indicator then stays on the current
            // tab without interpolating.
            val nextTab =
                tabPositions.getOrNull(pagerState.targetPage)
            if (nextTab != null) {
                // The fraction is taken as an absolute value, so the lerp always runs from the
                // current tab toward the target. For example, with fraction 0.25, tab lefts of 0dp
                // and 100dp give an indicator at 25dp.
                val fraction = abs(pagerState.currentPageOffsetFraction)
                lerp(currentTab.left, nextTab.left, fraction) to
                        abs(lerp(currentTab.width, nextTab.width, fraction).value).dp
            } else {
                currentTab.left to currentTab.width
            }
        }
    }

    // zIndex -1 draws this indicator behind the tab content. It fills the row height, unlike the
    // underline-style indicator below.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset { IntOffset(indicatorOffset.first.roundToPx(), 0) }
        .fillMaxHeight()
        .width(indicatorOffset.second)
        .clip(RoundedCornerShape(20.dp))
        .background(Color.White)
        .zIndex(-1f)
}

/**
 * Moves the indicator to [currentTabPosition] and gives it that tab's width, both animated.
 */
fun Modifier.tabIndicatorOffset(
    currentTabPosition: TabPosition
): Modifier = composed(
    inspectorInfo = debugInspectorInfo { }
) {
    // Width and offset are animated separately but with the same tween, so they finish together as
    // the indicator moves to the newly selected tab.
    val currentTabWidth by animateDpAsState(
        targetValue = currentTabPosition.width,
        animationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing),
        label = "currentTabWidth"
    )
    val indicatorOffset by animateDpAsState(
        targetValue = currentTabPosition.left,
        animationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing),
        label = "indicatorOffset"
    )

    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(currentTabWidth)
}
