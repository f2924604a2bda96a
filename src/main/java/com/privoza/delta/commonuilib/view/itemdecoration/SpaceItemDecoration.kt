/*
 * Adds gaps between RecyclerView items by writing offsets into outRect, based only on each item's
 * adapter position and the layout manager. getItemOffsets finds the position and layout manager,
 * then hands off to a grid or a linear helper. Any other layout manager, or a view with no adapter
 * position, gets no extra offset. Only the gaps between items are filled, never the outer edges of
 * the list.
 */
package com.privoza.delta.commonuilib.view.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for views being removed or
        // not yet bound, and mapping it to null skips offsets for them.
        parent.getChildAdapterPosition(view)
                .let { if (it == -1) null else it }
                ?.let { position ->

                    parent.layoutManager?.let { layoutManager ->

                        when (layoutManager) {
                            is GridLayoutManager -> {
                                processGridLayoutManager(
                                        layoutManager = layoutManager,
                                        position = position,
                                        outRect = outRect
                                )
                            }

                            is LinearLayoutManager -> {
                                processLinearLayoutManager(
                                        layoutManager = layoutManager,
                                        position = position,
                                        outRect = outRect
                                )
                            }
                        }
                    }
                }
    }

    private fun processGridLayoutManager(
            layoutManager: GridLayoutManager,
            position: Int,
            outRect: Rect) {

        when (layoutManager.orientation) {
            RecyclerView.HORIZONTAL -> {
                // The number of items per line is the span count.
                val columnCount = layoutManager.spanCount
                if (position % columnCount != 0) {
                    outRect.top = space / 2
                }
                if (position >= columnCount) {
                    outRect.left = space
                }
            }

            else -> {
                val columnCount = layoutManager.spanCount
                // The line is taken as position % spanCount, which matches the layout only when
                // each item fills one span. With spanCount 3 and space 10, position 4 gets left 5
                // (4 % 3 = 1) and top 10 (4 >= 3), while position 2 gets only left 5. Odd spaces
                // round down, so space 7 gives 3.
                if (position % columnCount != 0) {
                    outRect.left = space / 2
                }
                if (position >= columnCount) {
                    outRect.top = space
                }
            }
        }
    }

    private fun processLinearLayoutManager(layoutManager: LinearLayoutManager, position: Int, outRect: Rect) {
        // Only items after the first get the gap, on the leading edge for the orientation, so n
        // items get n minus 1 gaps.
        if (position > 0) {
            when (layoutManager.orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.left = space
                }

                else -> {
                    outRect.top = space
                }
            }
        }
    }
}
