package app.ui.utils

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import com.privoza.delta.commonuilib.R

/**
 * Size of the whole default display from getRealSize, so it includes areas such as system bars
 * that the metrics-based getDisplaySize can leave out.
 */
fun Context.getRealDisplaySize(): Point {
    val point = Point()
    val windowManager: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.apply {
        getRealSize(point)
    }
    return point
}

/**
 * Size from the default display's metrics, which can be smaller than getRealDisplaySize when parts
 * of the screen are reserved.
 */
fun Context.getDisplaySize(): Point {
    val windowManager: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val displayMetrics = DisplayMetrics()
    display.getMetrics(displayMetrics)
    return Point(displayMetrics.widthPixels, displayMetrics.heightPixels)
}

fun Context.getFloatResource(resourceId: Int): Float {
    val typedValue = TypedValue()
    // Passing true resolves references, so an alias of a float resource yields the final float
    // value.
    resources.getValue(resourceId, typedValue, true)
    return typedValue.float
}

/**
 * Show Toast with [message] if there is a valid [Context] on debug builds.
 * By default, if [message] is not provided, it will show a toast message with "Not yet implemented".
 */
fun showDebugToast(context: Context?, message: String? = null) {
    // A null context shows nothing, and so does a release build, where isDebugBuild is false.
    if (context != null) {
        val isDebugBuild = context.resources.getBoolean(R.bool.isDebugBuild)
        if (isDebugBuild) {
            // A null message falls back to the shared "not yet implemented" string.
            val messageParam = message ?: context.getString(R.string.debug_toast_not_yet_implemented)
            Toast.makeText(context, messageParam, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Show Toast with [message] on debug builds, using the [Context] of [inflater] if there is one.
 * By default, if [message] is not provided, it will show a toast message with "Not yet implemented".
 */
fun showDebugToast(inflater: LayoutInflater?, message: String? = null) {
    // Nothing happens when the inflater or its context is null.
    inflater?.context?.let { context ->
        showDebugToast(context, message)
    }
}
