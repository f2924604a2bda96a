package ui.text.style

import ui.motion.TextUnit
import ui.motion.TextUnits

/**
 * Define paragraph-level indents. The direction of indents depends on the paragraph direction.
 * Horizontal indents are swapped for paragraph with RTL direction.
 *
 * @param firstLine Applied to this text the character length of first line. It will be applied
 * in the direction of the paragraph, e.g. space will be added to the left in LTR lines.
 * @param restLine Applied to this text the character length of all lines but first. It will be
 * applied in the direction of the paragraph, e.g. space will be added to the left in LTR lines.
 */
class TextIndent(
    val firstLine: TextUnit = TextUnits.fromInt(0),
    val restLine: TextUnit = TextUnits.fromInt(0)
) {
    /**
     * Two indents are equal when both firstLine and restLine match. Identity is checked first as a
     * shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false

        if (firstLine != other.firstLine) return false
        if (restLine != other.restLine) return false

        return true
    }

    /**
     * Uses the same fields as equals, combined with the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=$firstLine, restLine=$restLine)"
    }

    /**
     * Default uses zero for both lines, so it adds no indent.
     */
    companion object {
        /**
         * Default text indent configuration without any indent.
         */
        val Default = TextIndent()
    }
}
