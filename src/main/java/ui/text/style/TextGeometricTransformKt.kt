package ui.text.style

import ui.util.lerp

/**
 * Linearly interpolate between two [TextGeometricTransform]s.
 */
fun lerp(
    start: TextGeometricTransform,
    stop: TextGeometricTransform,
    fraction: Float
) =
    TextGeometricTransform(
        lerp(
            start.scaleX,
            stop.scaleX,
            fraction
        ), lerp(
            start.skewX,
            stop.skewX,
            fraction
        )
    )
