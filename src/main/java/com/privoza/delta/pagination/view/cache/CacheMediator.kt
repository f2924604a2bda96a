package com.privoza.delta.pagination.view.cache

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.decorator.LoadingState

/**
 * Determines if a cached data needs to be refreshed based on the given page of content and its current state.
 */
interface CacheMediator {
    /**
     * @return true when the data should be refreshed fetched new content, false otherwise.
     */
    fun shouldRefreshData(page: PaginationPageInfo?, loadingState: LoadingState? = LoadingState.NOT_LOADED): Boolean
}
