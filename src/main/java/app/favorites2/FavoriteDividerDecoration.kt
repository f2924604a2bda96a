/*
 * Draws a thin divider under favorite rows, but only on devices where the isTablet boolean
 * resource is true. For each visible child except the adapter's last item, it takes the child's
 * decorated bounds. It keeps the bottom strip as tall as the divider drawable and narrows it by
 * the horizontal space on both sides.
 */
package app.favorites2

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.di6.ViewHost
import app.resources15.BoolRes
import app.resources15.DimenIds
import app.resources15.DrawableRes

class FavoriteDividerDecoration(node: ViewHost) : RecyclerView.ItemDecoration() {

    private val divider: Drawable = node.context.getDrawable(DrawableRes.favorites_item_divider)!!
    /**
     * Reused for every child on each draw pass; getDecoratedBoundsWithMargins overwrites it before
     * use.
     */
    private val bounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val columns = parent.resources.getBoolean(BoolRes.isTablet)
        if (!columns) return

        // With a null adapter or no items this is -1, so no row qualifies and nothing is drawn;
        // with 5 items it is 4 and positions 0 to 3 get dividers.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1

        val horizontalSpace = parent.resources.getDimensionPixelSize(DimenIds.favorites_item_horizontal_space)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos < lastPosition) {
                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
                // Keeps only the bottom strip, e.g. bottom 300 with a 2px drawable gives top 298.
                bounds.top = bounds.bottom - divider.intrinsicHeight
                // Shrinks left and right by horizontalSpace each, leaving top and bottom
                // unchanged.
                bounds.inset(horizontalSpace, 0)
                divider.bounds = bounds
                divider.draw(c)
            }
        }
    }
}
