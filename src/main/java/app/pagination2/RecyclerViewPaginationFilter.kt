package app.pagination2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadmore.LoadMorePolicy
import logging.Logger

/**
 * A pagination filter that works with a Recycler View
 * according to the provided LoadMorePolicy.
 *
 * By default it's set to the default LoadMorePolicy
 */
open class RecyclerViewPaginationFilter(open val policy: LoadMorePolicy? = LoadMorePolicy()) : PaginationFilter {

    /**
     * Loads only when the layout manager is a LinearLayoutManager (GridLayoutManager included),
     * the policy allows it, and the end of the list is visible.
     */
    override fun shouldLoadMore(data: PaginationLoadMoreFilterData): Boolean {
        return when (data.recyclerView?.layoutManager) {
            null -> {
                Logger.log("The layout manager is not supported with RecyclerViewPaginationDecorator.")
                false
            }

            // GridLayoutManager extends LinearLayoutManager, so grids pass this check and are
            // split out below.
            !is LinearLayoutManager -> {
                Logger.log("The layout manager is not supported with RecyclerViewPaginationDecorator.")
                false
            }

            else -> policy?.shouldLoad(data.page, data.loadingState) == true && if (data.recyclerView?.layoutManager is GridLayoutManager) {
                // Handle GridLayoutManager
                val layoutManager = data.recyclerView.layoutManager as GridLayoutManager

                // Use the span count as threshold so that reaching the last row counts as the end
                isLastItemVisible(layoutManager.spanCount, layoutManager)
            } else {
                // Handle LinearLayoutManager
                val layoutManager = data.recyclerView?.layoutManager as LinearLayoutManager
                // A threshold of zero means only the final position counts; with 10 items,
                // position 9 must be visible.
                isLastItemVisible(0, layoutManager)
            }
        }
    }

    /**
     * True when the last visible position lies within threshold of the final index; with 20 items
     * and span 3 that means positions 16 to 19.
     */
    private fun isLastItemVisible(threshold: Int, layoutManager: LinearLayoutManager): Boolean {
        val totalItemCount = layoutManager.itemCount - 1
        // No visible item gives -1, which fails both bounds unless the list is empty.
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        return totalItemCount - threshold <= lastVisibleItem && lastVisibleItem <= totalItemCount
    }
}
