package app.collection.nested

import androidx.recyclerview.widget.RecyclerView

/**
 * A row that holds a nested list, so its list and layout manager can be reached from outside.
 */
interface NestedRecyclerViewOwner {

    fun getRecyclerView(): RecyclerView?

    fun getLayoutManager(): RecyclerView.LayoutManager?
}
