/*
 * Bundles what PaginationLoader reads: the list it watches, the view model and adapter that fetch
 * and show pages, the load-more filters, and a stream of page info.
 */
package app.pagination

import androidx.recyclerview.widget.RecyclerView
import app.adapter.PaginationAdapter
import app.pagination2.PaginationFilter
import app.viewmodel.PaginationViewModel
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import io.reactivex.Observable

/**
 * With shouldLoadFirstPage set, scrolling keeps the loader on its current node until that node is
 * LOADED.
 */
data class PaginationDecoratorData(
    val recyclerView: RecyclerView,
    val paginationViewModel: PaginationViewModel,
    val paginationAdapter: PaginationAdapter,
    val paginationLoadMoreFilters: List<PaginationFilter>,
    val observable: Observable<PaginationPageInfo>,
    val shouldLoadFirstPage: Boolean
)
