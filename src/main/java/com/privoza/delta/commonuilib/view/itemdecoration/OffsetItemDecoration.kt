package com.privoza.delta.commonuilib.view.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the same fixed offsets around every item; start and end follow the list's layout
 * direction, so they swap sides in right-to-left layouts.
 */
class OffsetItemDecoration(
        private val startOffset: Int = 0,
        private val topOffset: Int = 0,
        private val endOffset: Int = 0,
        private val bottomOffset: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(endOffset, topOffset, startOffset, bottomOffset)
        } else {
            outRect.set(startOffset, topOffset, endOffset, bottomOffset)
        }
    }
}
