/*
 * Tab-strip pieces for a pager: FoxTab wraps caller content in a 28dp rounded, ripple-free
 * clickable pill, and FoxTabContent fills it with a label and an optional drop-down arrow. Both
 * the label and the arrow take their colour from provideColorChange. It reads the PagerState's
 * current page, page offset and customTargetPage inside derivedStateOf, so the colour is
 * recomputed as those change and a tab blends between two theme colours while the pager scrolls.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.explore.ui.components.theme.selectedFontWeight
import com.privoza.delta.explore.ui.components.theme.unSelectedFontWeight
import com.privoza.delta.extensions.customTargetPage
import com.privoza.delta.extensions.noRippleClickable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import kotlin.math.abs

@Composable
fun FoxTab(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Modifiers apply outer to inner, so the first 10dp padding lies outside the clip and the
    // click handler, and taps on that margin do not reach onClick.
    Box(
        modifier = Modifier
            .background(color = Color.Transparent)
            .padding(horizontal = 10.dp)
            .clip(RoundedCornerShape(28.dp))
            .wrapContentWidth()
            .height(28.dp)
            .noRippleClickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp) // Left/Right padding
                .zIndex(2f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun FoxTabContent(
    index: Int,
    selected: Boolean,
    pagerState: PagerState,
    text: String,
    showDropDown: Boolean = false,
    onDropDownClick: () -> Unit = {},
) {
    // The tab for the current page gets surface, the tab the pager is heading to gets a blend, and
    // every other tab gets onSurface.
    val colorState = pagerState.provideColorChange(
        index,
        MaterialTheme.colors.onSurface,
        MaterialTheme.colors.surface
    )

    // Text reads this value before the reassignment below, so only the Icon can carry the extra
    // clickable.
    var modifier: Modifier = Modifier

    Text(
        modifier = modifier,
        text = text,
        color = colorState.value,
        fontSize = 12.sp,
        fontWeight = if (selected) selectedFontWeight else unSelectedFontWeight,
        lineHeight = 12.sp
    )
    if (showDropDown) {
        if (selected) {
            // Only the selected tab's arrow gets its own tap handler; on other tabs the arrow has
            // none.
            modifier = modifier.clickable { onDropDownClick() }
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_dropdown_arrow),
            contentDescription = "Drop down",
            modifier = modifier
                .padding(start = 5.dp)
                .size(12.dp),
            tint = colorState.value
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
fun PagerState.provideColorChange(
    index: Int,
    startColor: Color,
    endColor: Color,
): State<Color> {
    return derivedStateOf {
        when (index) {
            // currentPage is matched first, so if customTargetPage() returns the same index, that
            // tab stays at endColor.
            currentPage -> {
                endColor
            }
            this.customTargetPage() -> {
                // The blend fraction is the offset's size doubled: an offset of -0.25 gives 0.5,
                // halfway between the colours, and 0.5 gives 1, full endColor.
                lerp(
                    startColor,
                    endColor,
                    abs(currentPageOffset).times(2)
                )
            }
            else -> startColor
        }
    }
}
