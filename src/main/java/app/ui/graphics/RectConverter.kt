/*
 * Copies the four edges of an Android Rect into a RectBounds unchanged.
 */
package app.ui.graphics

import android.graphics.Rect
import app.ui.geometry.RectBounds

fun Rect.toRect(): RectBounds = RectBounds(
    left = left,
    top = top,
    right = right,
    bottom = bottom
)
