/*
 * Helpers for a RecyclerView with a LinearLayoutManager: removing all item decorations, reading
 * the first visible position with its pixel offset, and collecting view holders; other layout
 * managers give null or an empty list.
 */
package com.privoza.delta.commonuilib.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.clearItemDecorations() {
    this.itemDecorationCount.let { count ->
        if (count > 0) {
            // Removal runs from the last index down, so lower indices stay valid while the count
            // shrinks.
            for (i in count - 1 downTo 0) {
                removeItemDecorationAt(i)
            }
        }
    }
}

fun RecyclerView.getScrollMetrics(): ScrollMetrics? {
    return (layoutManager as? LinearLayoutManager)
        ?.takeIf { it.childCount > 0 }
        ?.let { llm ->
            llm.getChildAt(0)?.let {
                // Decorated leading edge minus padding, e.g. top 20 with paddingTop 32 gives -12
                // for a partly scrolled first child.
                val compatOffset = if (llm.orientation == RecyclerView.HORIZONTAL) {
                    llm.getDecoratedLeft(it) - llm.paddingLeft
                } else {
                    llm.getDecoratedTop(it) - llm.paddingTop
                }


                // This return leaves the whole function, so the fallback runs only when the first
                // child is null.
                return ScrollMetrics(llm.findFirstVisibleItemPosition(), compatOffset)
            }

            return ScrollMetrics(llm.findFirstVisibleItemPosition())
        }
}

fun RecyclerView.getViewHolders(isVisible: Boolean = false): List<RecyclerView.ViewHolder> {
    val viewHolders: MutableList<RecyclerView.ViewHolder> = mutableListOf()
    (layoutManager as? LinearLayoutManager)?.run {
        // With no attached children, start 0 and end -1 make an empty range.
        val startPosition = if (isVisible) findFirstVisibleItemPosition() else getChildAt(0)?.let { getPosition(it) } ?: 0
        // Without isVisible the range runs from the first to the last attached child's adapter
        // position; positions without a holder are skipped.
        val endPosition = if (isVisible) findLastVisibleItemPosition() else getChildAt(childCount - 1)?.let { getPosition(it) } ?: -1
        (startPosition..endPosition).forEach { position ->
            findViewHolderForAdapterPosition(position)?.run {
                viewHolders.add(this)
            }
        }
    }
    return viewHolders
}
