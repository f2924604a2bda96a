package app.util6

import android.content.Context

/**
 * Values are in dp. width is the smallest screen width and id is the current screen width.
 */
class ScreenMetrics(private val context: Context) : Measurable {
    override val width: Int get() = context.resources.configuration.smallestScreenWidthDp
    override val height: Int get() = context.resources.configuration.screenHeightDp
    override val density: Float get() = context.resources.displayMetrics.density
    override val id: Int get() = context.resources.configuration.screenWidthDp
}
