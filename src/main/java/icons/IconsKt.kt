/*
 * Lazily builds a rounded drop-down arrow vector as an extension on the rounded icon set, caches
 * it, and returns the cached instance on later calls.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

/**
 * Null until the first call builds the vector; after that every call returns this same instance.
 */
private var _arrowDropDown: ImageVector? = null

fun Icons.Rounded.getArrowDropDown(): ImageVector {
    val cached = _arrowDropDown
    if (cached != null) {
        return cached
    } else {
        // A 24 dp canvas with a 24 by 24 viewport, so one path unit is one dp.
        val builder = ImageVector.Builder("Rounded.ArrowDropDown", Dp(24.0F), Dp(24.0F), 24.0F, 24.0F)
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val strokeCap = StrokeCap.Butt
        val strokeJoin = StrokeJoin.Bevel
        val path = PathBuilder()
        // Draws a downward triangle with rounded corners: it moves from the left corner down to
        // the tip at y 14.3, back up to the right corner, across the top edge at y 10, and closes
        // at the start.
        path.moveTo(8.71F, 11.71F)
        path.lineToRelative(2.59F, 2.59F)
        path.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F)
        path.lineToRelative(2.59F, -2.59F)
        path.curveToRelative(0.63F, -0.63F, 0.18F, -1.71F, -0.71F, -1.71F)
        path.horizontalLineTo(9.41F)
        path.curveToRelative(-0.89F, 0.0F, -1.33F, 1.08F, -0.7F, 1.71F)
        path.close()
        // Adds a single black filled path at full opacity with no stroke brush.
        val vector = builder.addPath(path.nodes, fillType, "", fill, 1.0F, null, 1.0F, 1.0F, strokeCap, strokeJoin, 1.0F).build()
        _arrowDropDown = vector
        return vector
    }
}
