package app.ui.graphics

import app.ui.geometry.toSize
import ui.motion.Density
import ui.motion.LayoutDirection

/**
 * A [Shape] whose outline is a rectangle covering the whole given size.
 */
val rectangleShape: Shape = object : Shape {
    // Only size decides the outline; layoutDirection and density are ignored.
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline.Rectangle {
        return Outline.Rectangle(size.toSize())
    }

    override fun toString(): String {
        return "RectangleShape"
    }
}
