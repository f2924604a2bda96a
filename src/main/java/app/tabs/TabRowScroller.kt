/*
 * Scrolls a horizontal tab row so the newly selected tab sits near the middle of the visible area.
 * The caller passes density, layout width, all tab positions and the selected index after each
 * layout. TabRowScroller remembers the last index it saw, works out a clamped pixel offset from
 * the tab positions and the ScrollState range, and launches a spring animation in the given
 * coroutine scope only when that offset differs from the current scroll value.
 */
package app.tabs

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Medium-low stiffness gives a softer slide than the default spring for every tab change.
 */
private val tabAnimationSpec: AnimationSpec<Float> = spring(stiffness = Spring.StiffnessMediumLow)

internal class TabRowScroller(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) {
    // Null until the first call; compared against each new index to skip repeat work.
    private var lastSelectedTab: Int? = null

    /**
     * Calculates the appropriate target offset for given [tabPosition]
     */
    private fun computeTargetOffset(
        tabPosition: TabPosition,
        density: Density,
        layoutWidth: Int,
        tabPositions: List<TabPosition>,
    ): Int {
        // Example: last tab right edge 800px plus layoutWidth 400 gives 1200.
        val totalTabRowWidth = density.run { tabPositions.last().right.roundToPx() } + layoutWidth

        // With maxValue 400, visibleWidth is 1200 - 400 = 800.
        val visibleWidth = totalTabRowWidth - scrollState.maxValue

        val tabOffset = density.run { tabPosition.left.roundToPx() }
        val scrollerCenter = visibleWidth / 2
        val tabWidth = density.run { tabPosition.width.roundToPx() }
        // Shifts the tab so its midpoint meets the viewport centre: left 500, width 100, centre
        // 400 gives 500 - (400 - 50) = 150, then clamped to 0..400.
        val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)

        // How much space we have to scroll; coerceAtLeast keeps it from going negative.
        val availableSpace = totalTabRowWidth - visibleWidth

        // Final offset, bound within 0 and availableSpace
        return centeredTabOffset.coerceIn(0, availableSpace.coerceAtLeast(0))
    }

    // Scrolling required on position change
    fun scrollToSelectedTab(
        density: Density,
        layoutWidth: Int,
        tabPositions: List<TabPosition>,
        selectedTab: Int,
    ) {
        // Only a changed index proceeds, so recompositions with the same selection never restart
        // the scroll.
        if (lastSelectedTab == null || lastSelectedTab != selectedTab) {
            lastSelectedTab = selectedTab
            // The index is recorded before this check, so an out-of-range selection is not retried
            // until a different index arrives.
            val tabPosition = tabPositions.getOrNull(selectedTab) ?: return
            val targetOffset = computeTargetOffset(tabPosition, density, layoutWidth, tabPositions)
            // No animation is launched when the row is already at the target.
            if (scrollState.value != targetOffset) {
                coroutineScope.launch {
                    scrollState.animateScrollTo(targetOffset, tabAnimationSpec)
                }
            }
        }
    }
}
