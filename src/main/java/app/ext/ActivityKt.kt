/*
 * Finds the AppCompatActivity behind a Context and sorts an activity's current window width and
 * height into compact, medium or expanded size classes.
 */
package app.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.main.window.WindowSizeClass as WindowSize
import app.window.WindowSizeClass

/**
 * The AppCompatActivity branch must come first, since an activity is also a ContextWrapper;
 * otherwise the wrapper chain is unwrapped through baseContext.
 */
fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> this.baseContext.findActivity()
    else -> null
}


fun Activity.windowSizeClass(): WindowSizeClass {
    val windowMetrics = androidx.window.layout.WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
    val bounds = windowMetrics.bounds

    // Pixels divided by density give dp, so 1080 px at density 2.625 is about 411 dp, which is
    // COMPACT.
    val width = bounds.width() / resources.displayMetrics.density
    val widthWindowSize = when {
        width < 600 -> WindowSize.COMPACT
        width < 840 -> WindowSize.MEDIUM
        else -> WindowSize.EXPANDED
    }

    val height = bounds.height() / resources.displayMetrics.density
    // Height uses its own limits of 480 and 900 dp, not the width limits.
    val heightWindowSize = when {
        height < 480 -> WindowSize.COMPACT
        height < 900 -> WindowSize.MEDIUM
        else -> WindowSize.EXPANDED
    }


    return WindowSizeClass(widthWindowSize, heightWindowSize)
}
