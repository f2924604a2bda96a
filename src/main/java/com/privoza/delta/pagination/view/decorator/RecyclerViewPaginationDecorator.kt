package com.privoza.delta.pagination.view.decorator

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.awaitQuietly
import com.privoza.delta.common.util.dispose
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.adapter.PaginationAdapter
import com.privoza.delta.pagination.view.cache.CacheMediator
import com.privoza.delta.pagination.view.filter.PaginationLoadMoreFilter
import com.privoza.delta.pagination.view.filter.PaginationLoadMoreFilterData
import com.privoza.delta.pagination.viewmodel.PaginationViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * [RecyclerViewPaginationDecorator] is the object to use to add pagination support to a [RecyclerView]
 */
class RecyclerViewPaginationDecorator<D, VM : PaginationViewModel<D>, A : PaginationAdapter<in D>, M : CacheMediator, F : PaginationLoadMoreFilter<M>>(
    val model: PaginationDecoratorData<D, VM, A, M, F>
) {

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onScrollRecyclerView(recyclerView, dx, dy)
        }
    }

    /**
     * Created fresh for each page load and counted down on success or error; a new page info
     * update waits on it while the current node is LOADING.
     */
    private var countDownLatch: CountDownLatch? = null
    private var currentPaginationPageInfoDisposable: Disposable? = null
    private var currentPaginationPageInfoNode: PaginationPageInfoNode? = null
    private var loadNextPageDisposable: Disposable? = null

    init {
        observeCurrentPaginationPageInfoUpdates()
        model.recyclerView.addOnScrollListener(onScrollListener)
    }

    fun tearDown() {
        model.recyclerView.removeOnScrollListener(onScrollListener)
        currentPaginationPageInfoDisposable.dispose()
        loadNextPageDisposable.dispose()
    }

    @Suppress("MagicNumber")
    private fun observeCurrentPaginationPageInfoUpdates() {
        // The observable is subscribed on the main thread, so the node list is mutated on the same
        // thread as scroll callbacks and load results.
        currentPaginationPageInfoDisposable = model.observable.subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // When a page is still loading, the update blocks for up to
                // TIME_TO_AWAIT_FOR_LOAD_COMPLETION_IN_SECONDS before linking, so a new node is
                // not chained while the previous request is in flight.
                if (LoadingState.LOADING == currentPaginationPageInfoNode?.loadingState ?: LoadingState.NOT_LOADED) {
                    awaitQuietly(
                        countDownLatch,
                        TIME_TO_AWAIT_FOR_LOAD_COMPLETION_IN_SECONDS,
                        TimeUnit.SECONDS,
                        "observeCurrentPaginationPageInfoUpdates"
                    )
                }

                // Every update appends a node after the current one and links the current node
                // forward to the new placeholder; the current pointer is only set by the first
                // update and is otherwise moved by scrolling.
                val node = doubleLinkNodes(it)
                if (null == currentPaginationPageInfoNode) {
                    currentPaginationPageInfoNode = node
                }
            }, {
                Timber.w("Unable to receive the current PaginationPageInfo object reference.")
            })
    }

    private fun doubleLinkNodes(paginationPageInfo: PaginationPageInfo): PaginationPageInfoNode {
        // The next node holds only the nextPage reference, so it is a placeholder that the
        // following load request will use.
        val nextNode = PaginationPageInfoNode(PaginationPageInfo(paginationPageInfo.nextPage))
        // Links back to the current node so scrolling up or left can return to it; the forward
        // link points at the placeholder.
        val prevNode = PaginationPageInfoNode(paginationPageInfo, prevNode = currentPaginationPageInfoNode, nextNode = nextNode)
        nextNode.prevNode = prevNode
        // The page this update describes is already shown, so scrolling on goes straight to the
        // placeholder for its next page.
        currentPaginationPageInfoNode?.nextNode = nextNode
        return prevNode
    }

    /**
     *  Checks the scroll position to see if more data should fetched from the server asynchronously to support a
     *  paginated view for the [RecyclerView].
     */
    @VisibleForTesting
    internal fun onScrollRecyclerView(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // Scroll direction is derived from LinearLayoutManager, so other layout managers never
        // trigger pagination.
        if (recyclerView.layoutManager !is LinearLayoutManager) {
            return
        }

        // Filters are tried in order and only the first one that asks for more triggers a load;
        // the current node is moved once per scroll event.
        val scrollDirection =
            getScrollDirection(recyclerView.layoutManager as LinearLayoutManager, recyclerView.layoutManager as LinearLayoutManager)
        val node = getNextNodeToLoad(scrollDirection)
        val loadingState = node?.loadingState ?: LoadingState.NOT_LOADED
        for (shouldLoadMoreFilter in model.paginationLoadMoreFilters) {

            val shouldLoadMore = shouldLoadMoreFilter.shouldLoadMore(
                PaginationLoadMoreFilterData(
                    recyclerView = recyclerView,
                    dx = dx,
                    dy = dy,
                    direction = scrollDirection,
                    page = node?.pagePageInfo,
                    loadingState = loadingState
                )
            )

            if (shouldLoadMore) {
                loadPage(node)
                break
            }
        }
    }

    /**
     *  Obtains the scroll information from the [layoutManager] and [vectorProvider]. If the [layoutManager] is
     *  horizontal and the vector has an x-value that is less than zero, the [ScrollDirection] is [LEFT], otherwise
     *  [RIGHT]. If the [layoutManager] is vertical and the vector has a y-value that is less than zero, the
     *  [ScrollDirection] is [UP], otherwise [DOWN].
     *
     *  @param layoutManager - the layout manager for the [RecyclerView]
     *  @param vectorProvider - the ScrollVectorProvider for the [RecyclerView]
     *
     *  @return ScrollDirection - the direction towards the next item/page that the user is scrolling
     */
    @VisibleForTesting
    fun getScrollDirection(layoutManager: LinearLayoutManager, vectorProvider: RecyclerView.SmoothScroller.ScrollVectorProvider): ScrollDirection {
        // Asks for the vector toward the last item; with an empty list itemCount - 1 is -1. A null
        // vector counts as 0, which gives RIGHT or DOWN.
        val vectorPointer = vectorProvider.computeScrollVectorForPosition(layoutManager.itemCount - 1)

        return if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            if (vectorPointer?.x ?: 0f < 0) ScrollDirection.LEFT else ScrollDirection.RIGHT
        } else if (LinearLayoutManager.VERTICAL == layoutManager.orientation) {
            if (vectorPointer?.y ?: 0f < 0) ScrollDirection.UP else ScrollDirection.DOWN
        } else {
            ScrollDirection.NONE
        }
    }

    /**
     *  Obtains the next information regarding the next node to fetch and display to the user. This information will
     *  be used to determine if more data should be fetched from the server and passed to the RecyclerView Adapter for
     *  displaying to the users.
     *
     *  If the first page is still to be loaded and has not been loaded yet, the current node is kept.
     *
     *  Otherwise, if the scroll direction is down or right, then the node next to the current node is used (when
     *  there is one) to determine if additional asynchronous calls should be made to fetch and display more data to
     *  the user.
     *
     *  If scrolling backwards (scrolling up or left) within a RecyclerView, then the node that is previous to the
     *  current node is used (when there is one) to determine if additional asynchronous calls should be made to fetch
     *  and display more data to the user.
     *
     *  @param scrollDirection - the direction the user is currently scrolling
     *
     *  @return PaginationPageInfoNode - the node containing the current loading state as well as the reference to the
     *  next node that should be subsequently used to load data (after a page of data is loaded)
     */
    @VisibleForTesting
    internal fun getNextNodeToLoad(scrollDirection: ScrollDirection): PaginationPageInfoNode? {
        val loadingState = currentPaginationPageInfoNode?.loadingState ?: LoadingState.NOT_LOADED

        // When the first page must be loaded and has not finished, the pointer stays put so the
        // first page is requested before moving on.
        val useExistingNode = !model.shouldLoadFirstPage || LoadingState.LOADED == loadingState
        if (ScrollDirection.LEFT == scrollDirection || ScrollDirection.UP == scrollDirection) {
            currentPaginationPageInfoNode = if (useExistingNode) {
                // At the ends of the list the pointer stays on the current node instead of
                // becoming null.
                currentPaginationPageInfoNode?.prevNode ?: currentPaginationPageInfoNode
            } else {
                currentPaginationPageInfoNode
            }
        } else if (ScrollDirection.RIGHT == scrollDirection || ScrollDirection.DOWN == scrollDirection) {
            currentPaginationPageInfoNode = if (useExistingNode) {
                currentPaginationPageInfoNode?.nextNode ?: currentPaginationPageInfoNode
            } else {
                currentPaginationPageInfoNode
            }
        }

        // This getter moves the current node as a side effect, so calling it twice steps twice.
        return currentPaginationPageInfoNode
    }

    private fun loadPage(node: PaginationPageInfoNode?) {
        // A null node means no page info has arrived yet, so nothing is loaded.
        node ?: return

        // The latch is replaced before the state becomes LOADING, so a waiting update always has a
        // latch to count down.
        countDownLatch = CountDownLatch(1)
        node.loadingState = LoadingState.LOADING
        model.paginationAdapter.showLoadingView(true)

        // Only one page request runs at a time; a new load cancels the previous request.
        loadNextPageDisposable.dispose()
        val refId = node.pagePageInfo.refId

        loadNextPageDisposable = model.paginationViewModel.getPageOfData(refId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is Status.Success) {
                    node.loadingState = LoadingState.LOADED
                    // The latch is released before the adapter update so a pending page info
                    // update can link its node.
                    countDownLatch?.countDown()
                    model.paginationAdapter.showLoadingView(false)
                    model.paginationAdapter.updateWithNewPageOfData(it.model, PaginationAdapter.UpdateOperation.ADD_TO_EXISTING_DATA)
                } else {
                    // A non-success status is handled like a stream error, so the node ends in
                    // ERROR_LOADING and the latch is still released.
                    onErrorLoading(node, Throwable("Unsuccessful attempt to load a new page of data."))
                }
            }, {
                onErrorLoading(node, it)
            })
    }

    private fun onErrorLoading(currentNode: PaginationPageInfoNode, throwable: Throwable?) {
        // Releases any waiting update, so a failed load does not hold it for the full timeout.
        countDownLatch?.countDown()
        currentNode.loadingState = LoadingState.ERROR_LOADING
        model.paginationAdapter.showLoadingView(false)

        val defaultErrorLoading = "Unable to load the next page of data for pagination."
        if (null == throwable) {
            Timber.e(defaultErrorLoading)
        } else {
            Timber.e(throwable, throwable.message ?: defaultErrorLoading)
        }
    }

    /**
     * A data class, so equals and hashCode compare all fields, including the linked nodes.
     */
    @VisibleForTesting
    internal data class PaginationPageInfoNode(
        val pagePageInfo: PaginationPageInfo,
        var loadingState: LoadingState = LoadingState.NOT_LOADED,
        var prevNode: PaginationPageInfoNode? = null,
        var nextNode: PaginationPageInfoNode? = null
    )
}
