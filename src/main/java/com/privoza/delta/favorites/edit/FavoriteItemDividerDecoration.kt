/*
 * Draws a divider along the bottom of each visible favorites row except the last, on tablets only.
 * One drawable is loaded at construction and one Rect is kept, and both are reused for every row,
 * with the Rect rewritten for each child before it is drawn.
 */
package com.privoza.delta.favorites.edit

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

class FavoriteItemDividerDecoration<Node : ViewTreeNode> @Inject constructor(
        node: Node
) : RecyclerView.ItemDecoration() {

    private val dividerDrawable: Drawable = node.context.getDrawable(R.drawable.favorites_item_divider)!!
    private val bounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (!parent.resources.getBoolean(R.bool.isTablet)) {
            return
        }

        // With no adapter the count is 0, so every child is skipped and nothing is drawn.
        val itemCount = parent.adapter?.itemCount ?: 0
        val offset = parent.resources.getDimensionPixelSize(R.dimen.favorites_item_horizontal_space)

        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            // no divider below the last item
            if (parent.getChildAdapterPosition(child) >= itemCount - 1) {
                continue
            }
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
            // For example, bounds ending at y=300 with a 2px-high drawable give a strip from 298
            // to 300, which is then narrowed by the horizontal space on each side.
            bounds.top = bounds.bottom - dividerDrawable.intrinsicHeight
            bounds.inset(offset, 0)
            dividerDrawable.bounds = bounds
            dividerDrawable.draw(c)
        }
    }
}
