package app.ui.geometry

/** A rectangle's four edges, as app/ui/graphics/RectConverter.kt copies them from an android.graphics.Rect. */
data class RectBounds(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
