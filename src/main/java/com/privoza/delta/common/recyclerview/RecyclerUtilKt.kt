@file:JvmName("RecyclerUtilKt")

package com.privoza.delta.common.recyclerview

import android.os.Parcelable
import android.util.SparseArray

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.reinflateViews() {
    val adapter = adapter
    // An empty or missing adapter has no visible state worth saving, so only the pool is cleared.
    if (adapter != null && adapter.itemCount != 0) {
        val recyclerViewState = SparseArray<Parcelable>(childCount)
        // State is saved before detaching because removing the adapter drops the child views and
        // their scroll state.
        saveHierarchyState(recyclerViewState)
        setAdapter(null) // hack to reset recyclerview
        // Without clearing, reattaching the adapter would reuse the old inflated views instead of
        // inflating fresh ones.
        recycledViewPool.clear() // drop recycled views so they get recreated

        setAdapter(adapter) // now you reload an entirely new adapter with no recycled views
        // Must follow setAdapter so the restored state applies to the new children.
        restoreHierarchyState(recyclerViewState)
    } else {
        recycledViewPool.clear()
    }
}

/**
 * Rebinds child view holders whose layout position differs from their adapter position
 */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.rebindViewHolders() {
    // A plain cast to a ViewHolder-typed adapter lets bindViewHolder be called for any holder
    // type.
    val adapter = adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return

    val childCount = childCount
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        val vh = getChildViewHolder(child) ?: continue
        val layoutPosition = vh.layoutPosition
        // A negative layout position means the holder has no valid position, so it is skipped.
        if (layoutPosition >= 0 && layoutPosition != vh.adapterPosition) {
            adapter.bindViewHolder(vh, layoutPosition)
        }
    }
}

fun RecyclerView.setAdapterIfNeeded(adapter: RecyclerView.Adapter<*>) {
    // Reassigning the same adapter would reset the view and lose scroll position.
    if (this.adapter != adapter) {
        this.adapter = adapter
    }
}
