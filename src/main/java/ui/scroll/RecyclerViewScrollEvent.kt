/*
 * Carries one scroll callback's view and horizontal and vertical deltas, with value equality.
 */
package ui.scroll

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollEvent(
    val view: RecyclerView,
    val dx: Int,
    val dy: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecyclerViewScrollEvent) return false

        if (view != other.view) return false
        if (dx != other.dx) return false
        if (dy != other.dy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // Mixes the view, dx and dy with multiplier 31, the same fields equals compares, so equal
        // events hash alike.
        result = 31 * result + dx
        result = 31 * result + dy
        return result
    }

    override fun toString(): String {
        return "RecyclerViewScrollEvent(view=$view, dx=$dx, dy=$dy)"
    }
}
