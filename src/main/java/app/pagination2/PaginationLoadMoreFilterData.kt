/*
 * Gathers a RecyclerView, its scroll deltas, the scroll direction, page info and loading state
 * into one value.
 */
package app.pagination2

import androidx.recyclerview.widget.RecyclerView
import app.pagination.LoadingState
import app.pagination.ScrollDirection
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo

/**
 * Every field except dx and dy may be null.
 */
data class PaginationLoadMoreFilterData(
    val recyclerView: RecyclerView?,
    val dx: Int,
    val dy: Int,
    val direction: ScrollDirection?,
    val page: PaginationPageInfo?,
    val loadingState: LoadingState?
)
