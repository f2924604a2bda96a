/*
 * Snaps a linear list as LinearSnapHelper does, except at either end. When the first or last item
 * is fully visible, no snap view is returned, so the list can rest flush at its edge. Any other
 * layout manager always uses the parent behaviour.
 */
package com.privoza.delta.commonuilib

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

class CustomSnapHelper : LinearSnapHelper() {
    private fun needToDoSnap(linearLayoutManager: LinearLayoutManager): Boolean {
        // For 10 items, snapping is skipped while item 0 or item 9 is completely visible; when no
        // item is completely visible, the first position is -1, which still allows a snap.
        val shouldSnap =
            linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 &&
                linearLayoutManager.findLastCompletelyVisibleItemPosition() != linearLayoutManager.itemCount - 1
        return shouldSnap
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        var mSnapView: View? = null
        if (layoutManager is LinearLayoutManager) {
            mSnapView = if (needToDoSnap(layoutManager)) {
                super.findSnapView(layoutManager)
            } else {
                null
            }
        } else {
            mSnapView = super.findSnapView(layoutManager)
        }
        return mSnapView
    }
}
