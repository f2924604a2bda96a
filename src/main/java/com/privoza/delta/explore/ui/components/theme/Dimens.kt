/*
 * Shared sizes, durations and font weights for the search bar, toolbar, tabs and content grid. The
 * two functions choose an item size from the window width class, and only COMPACT width gets the
 * smaller pair.
 */
package com.privoza.delta.explore.ui.components.theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.privoza.delta.main.window.WindowSize
import com.privoza.delta.main.window.WindowSizeClass

const val colorChangeAnimationDuration = 500

const val dropDownSheetHideDelay = 400L

val contentHorizontalPadding = 20.dp
val contentItemHeight = 134.dp
/**
 * This is the compact height scaled by the same ratio as the widths, 113/100: 134 × 1.13 = 151.42.
 */
val contentItemHeightLarge = 151.42.dp
val contentItemWidth = 100.dp
val contentItemWidthLarge = 113.dp

/**
 * Any width class other than COMPACT falls into the else branch and gets the large size.
 */
fun getImageItemHeight(windowSize: WindowSize) =
    if (windowSize.widthSize == WindowSizeClass.COMPACT) {
        contentItemHeight
    } else {
        contentItemHeightLarge
    }

fun getImageItemWidth(windowSize: WindowSize) =
    if (windowSize.widthSize == WindowSizeClass.COMPACT) {
        contentItemWidth
    } else {
        contentItemWidthLarge
    }

val maxToolbarHeight = 38.dp
/**
 * This is derived, so changing maxToolbarHeight also moves the title: 38 + 10 = 48 dp.
 */
val toolbarTitleOffset = maxToolbarHeight + 10.dp
val searchColorChangeLimitHeight = 100.dp
val searchBarBottomPadding = 15.dp
val searchBarTopPadding = 27.dp

/**
 * Read as width over height by Modifier.aspectRatio, 0.75 makes items taller than wide; 100 dp
 * wide gives about 133 dp tall.
 */
const val imageAspectRatio = 3.0f / 4.0f

val tabsBarHeight = 44.dp
val tabsVerticalPadding = 8.dp
val selectedFontWeight = FontWeight(600)
val unSelectedFontWeight = FontWeight(500)
val indicatorHeight = 28.dp
