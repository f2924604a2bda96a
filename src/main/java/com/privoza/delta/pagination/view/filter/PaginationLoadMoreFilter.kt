/*
 * Contract for a load-more decision paired with an optional cache mediator.
 */
package com.privoza.delta.pagination.view.filter

import com.privoza.delta.pagination.view.cache.CacheMediator

interface PaginationLoadMoreFilter<M: CacheMediator> {

    fun shouldLoadMore(data: PaginationLoadMoreFilterData): Boolean

    fun getCacheMediator(): M?
}
