/*
 * Asks for a refresh only when data has not been loaded or loading failed, and ignores the page
 * info.
 */
package com.privoza.delta.pagination.view.cache

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.pagination.view.decorator.LoadingState

open class PaginationLoadingStateCacheMediator : CacheMediator {
    override fun shouldRefreshData(page: PaginationPageInfo?, loadingState: LoadingState?): Boolean {
        // A null state, LOADING or LOADED returns false; callers that omit the state get the
        // interface default NOT_LOADED, so true.
        return LoadingState.NOT_LOADED == loadingState || LoadingState.ERROR_LOADING == loadingState
    }
}
