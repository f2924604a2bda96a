/*
 * Draws a horizontally scrolling tab strip whose tab colors follow a pager's scroll position,
 * while font weight follows the caller-supplied selected index. DesignTabLayout builds one
 * DesignTab per TabItem inside ScrollableTabRow. Each tab's color comes from pagerState's current
 * page, target page and offset fraction. A click on an unselected tab reports the tab through
 * onClick and then animates the pager to it, while a click on the already selected tab only
 * reaches onTabClick when that tab shows a drop-down. The indicator is placed from the same
 * pagerState, so pager pages and selectedTabIndex both index into tabsList.
 */
package tablayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.noRippleClickable
import app.localization.LocalStringProvider
import app.resources7.Drawables
import app.resources7.Strings
import app.tabs.ScrollableTabRow
import app.tabs.pagerTabIndicatorOffset
import kotlin.math.abs
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.zIndex
import kotlinx.coroutines.launch

/**
 * Renders one tab label with an optional arrow; targetColor is read during composition for both
 * the text color and the arrow tint, so they share one color.
 */
@Composable
fun DesignTab(
    modifier: Modifier = Modifier,
    text: String,
    tabPadding: Dp,
    fontWeight: FontWeight,
    showDropDown: Boolean,
    targetColor: () -> Color,
    click: () -> Unit
) {
    // The click handler comes after the 10.dp horizontal padding and the rounded clip, so that
    // margin lies outside the clickable area.
    Box(
        modifier = modifier
            .background(Color.Transparent)
            .padding(horizontal = 10.dp)
            .clip(RoundedCornerShape(28.dp))
            .wrapContentSize()
            .noRippleClickable(onClick = { click() }),
        contentAlignment = Alignment.Center
    ) {
        // IntrinsicSize.Max bounds the row to its children's intrinsic width, which keeps the
        // fillMaxWidth box around the arrow from stretching to the available width.
        Row(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .wrapContentSize()
                .padding(tabPadding)
                .zIndex(2f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier,
                color = targetColor.invoke(),
                fontWeight = fontWeight,
                fontSize = 13.sp,
                lineHeight = 12.sp
            )
            // The arrow is added only for tabs with showDropDown; other tabs show just their text.
            if (showDropDown) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(id = Drawables.ic_dropdown_arrow),
                        contentDescription = LocalStringProvider.current.getString(Strings.drop_down_accessibility),
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .size(10.dp),
                        tint = targetColor.invoke()
                    )
                }
            }
        }
    }
}

/**
 * selectedTabIndex drives the row's selection and the font weight, while pagerState drives the
 * colors and the indicator, so weight changes only when the caller passes a new index.
 */
@Composable
fun DesignTabLayout(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    edgePadding: Dp = 10.dp,
    alignment: Alignment = Alignment.CenterStart,
    selectedFontWeight: FontWeight = FontWeight(600),
    unselectedFontWeight: FontWeight = FontWeight(500),
    tabsList: List<TabItem>,
    selectedTabIndex: Int,
    onTabClick: (TabItem) -> Unit = { _ -> },
    onClick: (TabItem) -> Unit,
) {
    // The scope is tied to this composition, so a page animation launched from a click is
    // cancelled if the layout leaves composition.
    val scope = rememberCoroutineScope()

    // edgePadding is applied as each tab's inner padding, while the row itself gets zero edge
    // padding.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        edgePadding = 0.dp,
        alignment = alignment,
        indicator = {
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(pagerState, it)
            )
        },
        divider = {},
        tabs = {
            val selectedColor = MaterialTheme.colors.primary
            val unselectedColor = MaterialTheme.colors.onSurface
            tabsList.forEachIndexed { index, tab ->
                key(tab) {
                    // Blends toward the selected color while the pager moves to this tab
                    val indicatorColor by remember(index, selectedColor, unselectedColor) {
                        // Keyed on index, selectedColor and unselectedColor, so it is rebuilt when
                        // the tab moves or the theme colors change; key(tab) makes
                        // a new tab object start fresh state instead of inheriting another tab's.
                        derivedStateOf {
                            // Branch order matters: a tab that is both the current and the target
                            // page gets the full selected color.
                            when (index) {
                                pagerState.currentPage -> selectedColor
                                // The offset magnitude is doubled, so an offset of 0.25 gives a
                                // fraction of 0.5, halfway between the two colors, and 0.5 gives
                                // the full selected color.
                                pagerState.targetPage -> lerp(
                                    unselectedColor,
                                    selectedColor,
                                    abs(pagerState.currentPageOffsetFraction) * 2
                                )

                                else -> unselectedColor
                            }
                        }
                    }
                    val fontWeight = if (index == selectedTabIndex) {
                        selectedFontWeight
                    } else {
                        unselectedFontWeight
                    }
                    DesignTab(
                        text = tab.title,
                        tabPadding = edgePadding,
                        fontWeight = fontWeight,
                        showDropDown = tab.showDropDown,
                        targetColor = { indicatorColor },
                        click = {
                            if (selectedTabIndex == index) {
                                // Tapping the selected tab again does nothing unless that tab has
                                // a drop-down.
                                if (tab.showDropDown) onTabClick(tab)
                            } else {
                                // The caller is told about the click first; the page animation is
                                // then launched and does not block this handler.
                                onClick(tab)
                                scope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        }
                    )
                }
            }
        }
    )
}
