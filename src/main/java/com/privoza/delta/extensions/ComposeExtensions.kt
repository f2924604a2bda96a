/*
 * Turns the current window bounds into width and height size classes, converts a Dp to pixels with
 * the composition's density, and exposes a pager's target page; the helpers share no state.
 */
package com.privoza.delta.extensions

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import com.privoza.delta.main.window.WindowSize
import com.privoza.delta.main.window.WindowSizeClass
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

fun Activity.rememberWindowSizeClass(): WindowSize {
	val metrics: WindowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
	// Bounds are in pixels, and dividing by density gives dp: for example, 1080 px at density
	// 2.625 is about 411 dp, so the width is COMPACT.
	val widthDp = metrics.bounds.width() / resources.displayMetrics.density
	val widthWindowSizeClass: WindowSizeClass
	widthWindowSizeClass = if (widthDp < 600f) {
		WindowSizeClass.COMPACT
	} else if (widthDp < 840f) {
		WindowSizeClass.MEDIUM
	} else {
		WindowSizeClass.EXPANDED
	}

	val heightDp = metrics.bounds.height() / resources.displayMetrics.density
	val heightWindowSizeClass: WindowSizeClass
	// Height uses its own cut-offs: 2340 px at density 2.625 is about 891 dp, so the height is
	// MEDIUM.
	heightWindowSizeClass = if (heightDp < 480f) {
		WindowSizeClass.COMPACT
	} else if (heightDp < 900f) {
		WindowSizeClass.MEDIUM
	} else {
		WindowSizeClass.EXPANDED
	}
	return WindowSize(widthWindowSizeClass, heightWindowSizeClass)
}

@Composable
fun Dp.toPixel(): Float {
	val localDensity = LocalDensity.current
	// Recomputed when the density or the value changes.
	return remember(localDensity, this) {
		localDensity.run { toPx() }
	}
}

@ExperimentalPagerApi
fun PagerState.customTargetPage(): Int = targetPage
