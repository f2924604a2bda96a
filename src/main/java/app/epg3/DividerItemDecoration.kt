/*
 * Draws a horizontal divider under every visible child of a RecyclerView. Each divider spans the
 * parent's width minus its left and right padding, and is as tall as the drawable's intrinsic
 * height.
 */
package app.epg3

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(context: Context, dividerRes: Int) : RecyclerView.ItemDecoration() {
    /**
     * Resolved once at construction; the non-null assertion throws if the resource gives no
     * drawable.
     */
    private val divider: Drawable =
        ContextCompat.getDrawable(context, dividerRes)!!

    /**
     * Running in onDrawOver paints dividers above the item views rather than beneath them.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView) {
        val paddingLeft = parent.paddingLeft
        val parentRight = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val layoutParams = child.layoutParams as RecyclerView.LayoutParams

            // Adding the bottom margin starts the divider below the child's margin, not at the
            // child's edge.
            val top = child.bottom + layoutParams.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(paddingLeft, top, parentRight, bottom)
            divider.draw(canvas)
        }
    }
}
