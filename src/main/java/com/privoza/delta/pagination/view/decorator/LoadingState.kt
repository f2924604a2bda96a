package com.privoza.delta.pagination.view.decorator

/**
 * Represents the current state of the pagination that is in use.
 */
enum class LoadingState {
    /**
     * Only NOT_LOADED and ERROR_LOADING cause a refresh in PaginationLoadingStateCacheMediator.
     */
    NOT_LOADED,
    LOADING,
    LOADED,
    ERROR_LOADING
}
