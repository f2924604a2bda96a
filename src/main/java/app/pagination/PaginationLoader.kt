package app.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider
import app.adapter.PaginationAdapter.UpdateMode
import logging.AppLogger
import app.pagination.LoadingState.*
import app.pagination.ScrollDirection.*
import app.pagination2.PaginationLoadMoreFilterData
import app.result.Status2
import app.util.awaitLatch
import app.util.dispose
import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable

/**
 * Generic fetch logic to allow paginated data loads for a given [PaginationPageInfo] reference.
 * This is triggered by scrolling a `RecyclerView` managed by a [LinearLayoutManager].
 *
 * @see PaginationPageInfo
 * @see LoadingState
 * @see ScrollDirection
 */
class PaginationLoader(val decoratorData: PaginationDecoratorData) {

    /*
     * The current PagePageInfoNode will maintain a DoublyLinkedList relationship with successive PaginationPageInfoNode(s). It will also maintain
     * a safe reference to the current PaginationPageInfo
     */
    private var currentNode: PaginationPageInfoNode? = null
    /**
     * Holds the subscription to page-info updates; dispose releases it.
     */
    private var pageInfoSubscription: Disposable? = null
    private var loadLatch: CountDownLatch? = null
    /**
     * Holds the current fetch; loadPage replaces it and dispose releases it.
     */
    private var pageLoadSubscription: Disposable? = null

    private val scrollListener: RecyclerView.OnScrollListener = (object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            handleScroll(recyclerView, dx, dy)
        }
    })

    /*
     * Setup the pagination data loader for the given recycler view and subscribe to the pageInfo updates
     */
    init {
        observePaginationPageInfo()
        decoratorData.recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Offers the scroll event to each load-more filter and loads the resolved page for the first filter that accepts it.
     */
    fun handleScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.layoutManager != null) {
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The same layout manager is passed twice because LinearLayoutManager also
                // implements ScrollVectorProvider.
                val currentScrollDirection = resolveScrollDirection(layoutManager, layoutManager)
                // This moves currentNode as a side effect, so it runs once per scroll, before
                // the filters are checked.
                val nextNode = resolveNextNode(currentScrollDirection)
                val nextNodeLoadState = nextNode?.loadingState ?: NOT_LOADED
                decoratorData.paginationLoadMoreFilters.forEach { paginationLoadMoreFilter ->

                    if (paginationLoadMoreFilter.accept(PaginationLoadMoreFilterData(recyclerView, dx, dy, currentScrollDirection, nextNode?.pageInfo, nextNodeLoadState))) {

                        loadPage(nextNode)
                        // Returns from handleScroll, so at most one page load starts per scroll
                        // event.
                        return

                    }

                }
            }
        }
    }

    /**
     * This method should be called when the pagination module view (RecyclerView) is about to be released so that we can terminate any existing subscriptions being held, which
     * includes the generated fetch calls, etc.
     */
    fun dispose() {
        // The scroll listener is removed first so no new loads start while the subscriptions are
        // being disposed.
        decoratorData.recyclerView.removeOnScrollListener(scrollListener)
        dispose(pageInfoSubscription)
        dispose(pageLoadSubscription)
    }

    /**
     * Subscribe to the [PaginationPageInfo] references emitted by the observable of the [PaginationDecoratorData].
     */
    private fun observePaginationPageInfo() {

        pageInfoSubscription = decoratorData.observable.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ pageInfo ->

                /**
                 * While the next page of data is still loading, wait (up to 30 seconds) for it to finish
                 * before operating on the new [PaginationPageInfo] reference.
                 */
                if (LOADING == currentNode?.loadingState ?: NOT_LOADED) {
                    // Blocks this subscriber for up to 30 seconds until loadPage counts the latch
                    // down on success or failure.
                    awaitLatch(loadLatch, 30, TimeUnit.SECONDS, "observeCurrentPaginationPageInfoUpdates")
                }

                //  the new node becomes the current one
                var newNode = createPageNode(pageInfo)
                // Every emission builds a node linked back to the previous current node and
                // replaces it, so the list grows as pages load.
                currentNode = newNode

            }, {
                AppLogger.logWarning("Unable to receive the current PaginationPageInfo object reference.")
            })

    }

    /**
     * Creates a node for the given [PaginationPageInfo], linked back to the current node and forward to a node for the following page.
     */
    private fun createPageNode(pageInfo: PaginationPageInfo): PaginationPageInfoNode {
        // Placeholder for the following page, built only from nextPage; it starts NOT_LOADED and
        // is what a forward scroll fetches.
        val leadNode = PaginationPageInfoNode(pageInfo = PaginationPageInfo(pageInfo.nextPage))
        return PaginationPageInfoNode(pageInfo,
            prevNode = currentNode,
            nextNode = leadNode
        ).also { leadNode.prevNode = it }
    }

    /**
     * Moves the current node along the list in the given scroll direction, unless the first page still has to be loaded,
     * and returns the resulting current node.
     */
    fun resolveNextNode(scrollDirection: ScrollDirection): PaginationPageInfoNode? {
        // Because of precedence this is shouldLoadFirstPage && (state != LOADED); a missing node
        // counts as NOT_LOADED, so the first page is held until it loads.
        val shouldLoadCurrentNode = decoratorData.shouldLoadFirstPage && currentNode?.loadingState ?: NOT_LOADED != LOADED
        return when (scrollDirection) {
            LEFT,
            UP -> {
                // At the head of the list prevNode is null, so the current node stays in place
                // rather than becoming null.
                currentNode = if (shouldLoadCurrentNode) currentNode else currentNode?.prevNode ?: currentNode
                currentNode
            }
            RIGHT,
            DOWN -> {
                // The lead node created for each page becomes current here, so scrolling forward
                // always lands on an unloaded page built from nextPage.
                currentNode = if (shouldLoadCurrentNode) currentNode else currentNode?.nextNode ?: currentNode
                currentNode
            }
            else -> currentNode
        }
    }

    /**
     * Leverage the provided [ScrollVectorProvider] instance to determine the current scroll direction for the provided [RecyclerView]'s
     * associated [LinearLayoutManager] configured orientation. This method will return the current scroll direction as a [ScrollDirection],
     * @param layoutManager the [LinearLayoutManager] instance used ot compute the current scroll direction
     * @param vectorProvider the [ScrollVectorProvider] instance used to compute the [PointF] based reference to the recycler views current offset as the user scrolls.
     */
    fun resolveScrollDirection(layoutManager: LinearLayoutManager, vectorProvider: ScrollVectorProvider): ScrollDirection {
        // Asks for the vector toward the last item; a null vector is treated as 0, which resolves
        // to RIGHT or DOWN.
        val vector = vectorProvider.computeScrollVectorForPosition(layoutManager.itemCount - 1)
        return when (layoutManager.orientation) {
            LinearLayoutManager.HORIZONTAL -> if ((vector?.x ?: 0f) < 0) LEFT else RIGHT
            LinearLayoutManager.VERTICAL -> if ((vector?.y ?: 0f) < 0) UP else DOWN
            else -> NONE
        }
    }

    /**
     * Initiate the fetch of new data for the pagination module tied to the chosen node.
     * @param nextNode the [PaginationPageInfoNode] instance used to peek at the needed data template for the upcoming API call
     */
    private fun loadPage(nextNode: PaginationPageInfoNode?) {

        //  validate assumption
        if (null == nextNode) return

        // A new latch replaces the old one before loading starts, so a waiting subscriber sees the
        // latch for this fetch.
        this.loadLatch = CountDownLatch(1)
        nextNode.loadingState = LOADING
        decoratorData.paginationAdapter.loading = true
        // Only one fetch is kept active; starting a new one drops the subscription of the previous
        // fetch.
        dispose(pageLoadSubscription)

        pageLoadSubscription = decoratorData.paginationViewModel.fetchPage(nextNode.pageInfo.refId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ fetchStatus ->
                if (fetchStatus is Status2.SuccessStatus<*>) {
                    // The state is set before countDown so a thread released from the latch sees
                    // LOADED.
                    nextNode.loadingState = LOADED
                    // The latch is counted down on every outcome, here and in onLoadFailed, so a
                    // waiter is never held beyond the timeout.
                    loadLatch?.countDown()
                    decoratorData.paginationAdapter.loading = false
                    // Results are appended to the adapter's existing items, so each page adds to
                    // the list instead of replacing it.
                    decoratorData.paginationAdapter.updateData(fetchStatus.value, UpdateMode.ADD_TO_EXISTING_DATA)
                } else onLoadFailed(nextNode, Throwable("Unsuccessful attempt to load a new page of data."))
            }, { exception ->
                onLoadFailed(nextNode, exception)
            })

    }

    private fun onLoadFailed(nextNode: PaginationPageInfoNode, cause: Throwable?) {
        // ERROR_LOADING is kept on the node; later scrolls pass that state to the filters, which
        // decide whether to retry.
        loadLatch?.countDown()
        nextNode.loadingState = ERROR_LOADING
        decoratorData.paginationAdapter.loading = false
        if (null == cause) {
            AppLogger.logError("Unable to load the next page of data for pagination.")
        } else {
            AppLogger.logException(cause, cause.message ?: "Unable to load the next page of data for pagination.")
        }
    }

    /**
     * A minimal Node object that will handle DoublyLinkedList relationships for [PaginationPageInfo] objects that exist as its state.
     */
    data class PaginationPageInfoNode(
        val pageInfo: PaginationPageInfo,
        var loadingState: LoadingState = LoadingState.NOT_LOADED,
        var prevNode: PaginationPageInfoNode? = null,
        var nextNode: PaginationPageInfoNode? = null
    )

}
