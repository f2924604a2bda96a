/*
 * Draws one rounded box in the divider colour, sized from the explore theme's tab dimensions.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.privoza.delta.explore.ui.components.theme.contentItemWidth
import com.privoza.delta.explore.ui.components.theme.dropDownDividerColor
import com.privoza.delta.explore.ui.components.theme.indicatorHeight
import com.privoza.delta.explore.ui.components.theme.tabsVerticalPadding

/**
 * Tab-shaped placeholder shown in the tab row while the explore tabs are loading.
 */
@Composable
fun FoxDropDownUISkeleton(modifier: Modifier = Modifier) {
    // Modifiers apply in order: the caller's come first, then padding outside the box, so the
    // total height is indicatorHeight plus twice tabsVerticalPadding. clip comes before
    // background, so the colour fills only the rounded shape.
    Box(
        modifier = modifier
            .padding(vertical = tabsVerticalPadding)
            .height(indicatorHeight)
            .width(contentItemWidth)
            .clip(RoundedCornerShape(20.dp))
            .background(dropDownDividerColor)
    )
}
