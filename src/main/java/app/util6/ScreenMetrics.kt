/*
 * Supplies Measurable values from the context's resources: sizes in dp from the configuration and
 * density from display metrics, with width taken from smallestScreenWidthDp and id from
 * screenWidthDp.
 */
package app.util6

import android.content.Context

class ScreenMetrics(private val context: Context) : Measurable {
    override fun getWidth(): Int = context.resources.configuration.smallestScreenWidthDp
    override fun getHeight(): Int = context.resources.configuration.screenHeightDp
    override fun getDensity(): Float = context.resources.displayMetrics.density
    override fun getId(): Int = context.resources.configuration.screenWidthDp
}
