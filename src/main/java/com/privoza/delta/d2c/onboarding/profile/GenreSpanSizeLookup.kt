package com.privoza.delta.d2c.onboarding.profile

import androidx.recyclerview.widget.GridLayoutManager

// The first item spans the full row; the rest are laid out one per cell after it.
class GenreSpanSizeLookup(private val columns: Int) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Position 0 takes every column, so a header-like first item sits alone on its row.
     */
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) {
            columns
        } else {
            1
        }
    }

    override fun getSpanIndex(position: Int, spanCount: Int): Int {
        if (position == 0) {
            return 0
        }
        // Offset by one so the item after the full-width first one starts at column 0, e.g.
        // position 4 with 3 spans lands at index 0.
        return (position - 1) % spanCount
    }

}
