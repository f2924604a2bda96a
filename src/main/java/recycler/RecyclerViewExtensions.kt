package recycler

import android.os.Parcelable
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView

/**
 * Clears the recycled view pool and rebinds the current adapter, keeping the saved view state.
 */
fun RecyclerView.reloadAdapter() {
    val currentAdapter = adapter
    val hasItems = currentAdapter != null && currentAdapter.itemCount != 0
    if (hasItems) {
        // State is saved before the adapter is detached and restored after reattaching, so scroll
        // position survives the rebind.
        val states = SparseArray<Parcelable>(childCount)
        saveHierarchyState(states)
        adapter = null
        recycledViewPool.clear()
        adapter = currentAdapter
        restoreHierarchyState(states)
    } else {
        recycledViewPool.clear()
    }
}

fun RecyclerView.setAdapterIfChanged(adapter: RecyclerView.Adapter<*>) {
    // Skipping reassignment of the same adapter avoids an unnecessary rebind.
    if (this.adapter != adapter) {
        this.adapter = adapter
    }
}
