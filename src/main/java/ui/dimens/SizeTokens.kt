/*
 * Fixed spacing, width and alpha values exposed through getter functions, plus one width chosen by
 * window width class.
 */
package ui.dimens

import androidx.compose.ui.unit.dp
import windowsize.WindowSize
import windowsize.WindowWidthClass

private val smallSpacing =20.dp
fun getSmallSpacing() = smallSpacing
private val mediumSpacing = 28.dp
fun getMediumSpacing() = mediumSpacing
private val largeSpacing = 38.dp
fun getLargeSpacing() = largeSpacing
private val iconSpacing = 15.dp
fun getIconSpacing() = iconSpacing
private val bigSpacing = 27.dp
fun getBigSpacing() = bigSpacing
private val dimAlpha = 0.75f
fun getDimAlpha() = dimAlpha
private val maxWidth = 100.dp
fun getMaxWidth() = maxWidth

private val tinySpacing = 10.dp
fun getTinySpacing() = tinySpacing

/**
 * Derived from two others: 38 dp plus 10 dp gives 48 dp.
 */
private val totalSpacing = largeSpacing + tinySpacing
fun getTotalSpacing() = totalSpacing

private val compactWidth = 100.dp
private val expandedWidth = 113.dp

/**
 * COMPACT gives 100 dp; every other width class gives 113 dp.
 */
fun getWindowWidth(windowSize: WindowSize) =
    if (windowSize.widthClass == WindowWidthClass.COMPACT)
        compactWidth
    else
        expandedWidth
