package com.privoza.delta.commonuilib.view.itemdecoration

import android.graphics.Point
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Sizes each item view from its view type: sizeProvider gives the width and height for a view
 * type, and a 0 dimension leaves that dimension as the item's layout sets it.
 */
class ViewSizeItemDecoration(private val sizeProvider: (Int) -> Point) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val viewType = parent.getChildViewHolder(view)?.itemViewType ?: return
        val size = sizeProvider(viewType)
        val layoutParams = view.layoutParams ?: return
        if (size.x > 0) {
            layoutParams.width = size.x
        }
        if (size.y > 0) {
            layoutParams.height = size.y
        }
    }
}
