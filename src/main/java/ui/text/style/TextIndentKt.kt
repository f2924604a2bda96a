/*
 * Interpolates a TextIndent field by field, firstLine with firstLine and restLine with restLine,
 * using the same fraction.
 */
package ui.text.style

import ui.text.lerp

/**
 * Linearly interpolate between two [TextIndent]s.
 */
fun lerp(start: TextIndent, stop: TextIndent, fraction: Float): TextIndent {
    return TextIndent(
        lerp(start.firstLine, stop.firstLine, fraction),
        lerp(start.restLine, stop.restLine, fraction)
    )
}
