package com.privoza.delta.pagination.view.decorator

import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.adapter.PaginationAdapter
import com.privoza.delta.pagination.view.cache.CacheMediator
import com.privoza.delta.pagination.view.filter.PaginationLoadMoreFilter
import com.privoza.delta.pagination.viewmodel.PaginationViewModel
import io.reactivex.Observable

/**
 * Init data used to set up pagination on a RecyclerView.
 */
data class PaginationDecoratorData<
        D,
        VM : PaginationViewModel<D>,
        A : PaginationAdapter<in D>,
        M : CacheMediator,
        F : PaginationLoadMoreFilter<M>
        >(
    val recyclerView: RecyclerView,
    val paginationViewModel: VM,
    val paginationAdapter: A,
    val paginationLoadMoreFilters: List<F>,
    val observable: Observable<PaginationPageInfo>,
    val shouldLoadFirstPage: Boolean = false
)
