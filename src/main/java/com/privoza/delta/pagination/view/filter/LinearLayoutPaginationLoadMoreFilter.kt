/*
 * Decides whether a RecyclerView should request its next page. It first asks the cache mediator
 * whether the current page and loading state call for a refresh, then checks whether the last
 * visible position lies in the final window of items. Grid layouts use the span count as that
 * window, and plain linear layouts need the final position itself. A missing or unsupported layout
 * manager logs a warning and returns false.
 */
package com.privoza.delta.pagination.view.filter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.pagination.view.cache.PaginationLoadingStateCacheMediator

import timber.log.Timber

/**
 * Passing null for the mediator makes shouldLoadMore always return false, because the mediator
 * check gates every load.
 */
open class LinearLayoutPaginationLoadMoreFilter(
    private val mediator: PaginationLoadingStateCacheMediator? = PaginationLoadingStateCacheMediator()
): PaginationLoadMoreFilter<PaginationLoadingStateCacheMediator> {

    override fun getCacheMediator(): PaginationLoadingStateCacheMediator? {
        return mediator
    }

    override fun shouldLoadMore(data: PaginationLoadMoreFilterData): Boolean {
        return when (data.recyclerView?.layoutManager) {
            null -> {
                Timber.w("The layout manager is not supported with RecyclerViewPaginationDecorator.")
                false
            }
            is LinearLayoutManager -> {

                getCacheMediator()?.shouldRefreshData(data.page, data.loadingState)?.let { shouldRefresh ->
                    if (!shouldRefresh)
                        return false

                    return when {
                        // GridLayoutManager extends LinearLayoutManager, so it is tested here,
                        // inside the LinearLayoutManager branch, before the plain linear fallback.
                        data.recyclerView?.layoutManager is GridLayoutManager -> {
                            (data.recyclerView?.layoutManager as GridLayoutManager).let {
                                isLastVisibleItemInLastGroupOfItems(
                                    it.spanCount,
                                    it
                                )
                            }
                        }
                        else -> {
                            (data.recyclerView?.layoutManager as LinearLayoutManager).let {
                                // A window of zero means only the final position counts; with 10
                                // items, position 9 must be visible.
                                isLastVisibleItemInLastGroupOfItems(
                                    0,
                                    it
                                )
                            }
                        }
                    }
                }
                false
            }
            else -> {
                Timber.w("The layout manager is not supported with RecyclerViewPaginationDecorator.")
                false
            }
        }
    }

    private fun isLastVisibleItemInLastGroupOfItems(spanCount: Int, layoutManager: LinearLayoutManager): Boolean {
        // This holds the last index, not the count.
        val itemCount: Int = layoutManager.getItemCount() - 1
        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        // The window spans spanCount + 1 positions: with spanCount 3 and 10 items, positions 6
        // through 9 pass, so a last visible position of 7 triggers loading while 5 does not.
        return (itemCount - spanCount <= lastVisibleItem && lastVisibleItem <= itemCount)
    }
}
