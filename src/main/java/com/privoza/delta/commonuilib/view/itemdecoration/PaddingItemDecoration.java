/*
 * RecyclerView decoration that adds padding around each item. In a GridLayoutManager the
 * horizontal padding depends on the item's column, edge columns getting outer padding on their
 * outside; every layout manager gets top and bottom padding.
 */
package com.privoza.delta.commonuilib.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int padBottom;
    private final int padInner;
    private final int padOuter;
    private final int padTop;

    /**
     * Uses the same value for all four paddings.
     */
    public PaddingItemDecoration(final int padding) {
        this(padding, padding, padding, padding);
    }

    /**
     * Parameter order is bottom, inner, outer, top, not the usual left-top-right-bottom.
     */
    public PaddingItemDecoration(final int padBottom, final int padInner, final int padOuter, final int padTop) {
        this.padBottom = padBottom;
        this.padInner = padInner;
        this.padOuter = padOuter;
        this.padTop = padTop;
    }

    /**
     * Adds to outRect rather than replacing it. With three spans, padOuter 16 and padInner 8,
     * column 0 gets left 16 and right 8, column 2 gets left 8 and right 16, and column 1 gets 8 on
     * both sides. With one span, index 0 takes the first branch, so the right side gets inner
     * padding.
     */
    @Override
    public void getItemOffsets(
            @NotNull final Rect outRect,
            @NotNull final View view,
            final RecyclerView parent,
            @NotNull final RecyclerView.State state) {

        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final int spanCount = gridLayoutManager.getSpanCount();
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            // Column comes from the span lookup, so items wider than one span are placed by their
            // starting column.
            final int spanIndex = lookup.getSpanIndex(parent.getChildAdapterPosition(view), spanCount);
            if (spanIndex == 0) {
                outRect.left += padOuter;
                outRect.right += padInner;
            } else if (spanIndex == spanCount - 1) {
                outRect.right += padOuter;
                outRect.left += padInner;
            } else {
                outRect.left += padInner;
                outRect.right += padInner;
            }
        }

        outRect.top += padTop;
        outRect.bottom += padBottom;
    }
}
