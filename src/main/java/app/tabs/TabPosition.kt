/*
 * Holds one tab's horizontal placement as a left edge and width in Dp, deriving the right edge;
 * equality and hashing rest on the two stored values.
 */
package app.tabs

import androidx.compose.ui.unit.Dp

class TabPosition internal constructor(
    val left: Dp,
    val width: Dp,
) {
    val right: Dp get() = left + width

    /**
     * Compares only left and width; right is derived from them, so it cannot differ when they
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false

        return true
    }

    /**
     * Mixes the same two fields as equals with the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabPosition(left=$left, right=$right, width=$width)"
    }
}
