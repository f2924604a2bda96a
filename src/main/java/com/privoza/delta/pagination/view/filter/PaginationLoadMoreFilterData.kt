/*
 * Bundles what a PaginationLoadMoreFilter receives on scroll: the list view, scroll deltas and
 * direction, page info and loading state. Direction defaults to NONE and state to NOT_LOADED.
 */
package com.privoza.delta.pagination.view.filter

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.decorator.LoadingState
import com.privoza.delta.pagination.view.decorator.ScrollDirection

data class PaginationLoadMoreFilterData (
    val recyclerView: RecyclerView?,
    val dx: Int,
    val dy: Int,
    val direction: ScrollDirection? = ScrollDirection.NONE,
    val page: PaginationPageInfo?,
    val loadingState: LoadingState? = LoadingState.NOT_LOADED
)
