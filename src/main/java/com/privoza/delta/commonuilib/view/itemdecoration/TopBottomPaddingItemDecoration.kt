/*
 * Adds first and last item padding on top of the offsets from PaddingItemDecoration, whose
 * constructor receives the arguments in the order bottom, start, end, top. View holders that are
 * instances of any excluded class get an empty rect and skip the base padding entirely. All other
 * items take the base offsets, and the last or the first adapter item then has one side replaced.
 */
package com.privoza.delta.commonuilib.view.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.reflect.KClass

open class TopBottomPaddingItemDecoration(
        topPadding: Int,
        bottomPadding: Int,
        startPadding: Int,
        endPadding: Int,
        private val firstItemTopPadding: Int,
        private val lastItemBottomPadding: Int,
        private val excludeViewHolderTypes: List<KClass<*>>
) : PaddingItemDecoration(bottomPadding, startPadding, endPadding, topPadding) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        for (viewHolderClass in excludeViewHolderTypes) {
            if (viewHolderClass.isInstance(parent.getChildViewHolder(view))) {
                outRect.setEmpty()
                return
            }
        }

        super.getItemOffsets(outRect, view, parent, state)

        // With a single item, position 0 is also itemCount - 1, so only the bottom override
        // applies and firstItemTopPadding is not used.
        if (parent.getChildAdapterPosition(view) == (state.itemCount - 1)) {
            outRect.bottom = lastItemBottomPadding
        } else if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstItemTopPadding
        }
    }
}
