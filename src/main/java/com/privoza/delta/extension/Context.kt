/*
 * Context extension helpers that read a float resource, measure the default display in three ways,
 * show a debug-only placeholder toast and load a font resource. Each function stands alone and
 * keeps no state between calls, and the LayoutInflater overload only forwards to the Context toast
 * helper.
 */
package com.privoza.delta.extension

import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import android.content.res.Configuration
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.privoza.delta.commonuilib.R

/**
 * Resolves resource references and returns the stored data read as a float, with no density
 * scaling applied.
 */
fun Context.getFloat(@DimenRes id: Int): Float {
	val typedValue = TypedValue()
	resources.getValue(id, typedValue, true)
	return typedValue.float
}

fun Context.getDisplaySize(): Point {
	val screenSize = Point()
	val windowService = getSystemService(Context.WINDOW_SERVICE) as WindowManager
	windowService.defaultDisplay.getRealSize(screenSize)
	return screenSize
}

fun Context.getDisplaySizeByMetrics(): Point {
	val windowService = getSystemService(Context.WINDOW_SERVICE) as WindowManager
	val display = windowService.defaultDisplay
	val metricsB = DisplayMetrics()
	display.getMetrics(metricsB)
	return Point(metricsB.widthPixels, metricsB.heightPixels)
}

@Suppress("DEPRECATION")
fun Context.getAvailableDisplaySize(): Point {
	val minSize = Point()
	val maxSize = Point()
	val windowService = getSystemService(Context.WINDOW_SERVICE) as WindowManager
	windowService.defaultDisplay.getCurrentSizeRange(minSize, maxSize)
	val result = Point()
	// Landscape takes the larger max dimension as width and the smaller min dimension as height.
	// For example, min (1080, 1000) and max (2200, 2120) give (2200, 1000) in landscape and (1080,
	// 2120) in portrait.
	if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		result.x = if (maxSize.x > maxSize.y) maxSize.x else maxSize.y
		result.y = if (minSize.x < minSize.y) minSize.x else minSize.y
	} else {
		result.x = if (minSize.x > minSize.y) minSize.x else minSize.y
		result.y = if (maxSize.x < maxSize.y) maxSize.x else maxSize.y
	}
	return result
}

/**
 * A null receiver or a false isDebugBuild flag shows nothing, and a null customMessage falls back
 * to the shared not-yet-implemented string.
 */
fun Context?.showNotYetImplementedToastIfDebug(customMessage: String? = null) {
	this?.let {
		if (it.resources.getBoolean(R.bool.isDebugBuild)) {
			val message = customMessage ?: it.getString(R.string.debug_toast_not_yet_implemented)
			Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
		}
	}
}

fun LayoutInflater?.showNotYetImplementedToastIfDebug(customMessage: String? = null) {
	this?.context.showNotYetImplementedToastIfDebug(customMessage)
}

fun Context.getTypeface(@FontRes res: Int): Typeface? {
	return ResourcesCompat.getFont(this, res)
}
