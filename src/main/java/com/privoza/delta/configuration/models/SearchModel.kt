package com.privoza.delta.configuration.models

import jk0.c_2

data class SearchModel(
    @c_2("results")
    val results: List<SearchResultItemType> = listOf(),
    @c_2("results_v2")
    val results_v2: List<SearchResultFilter> = listOf()
) {
    /**
     * Drops entries marked not to display and entries with an empty type, keeping the original
     * order.
     */
    fun getValidSearchResultTypes(): List<SearchResultItemType> {
        return results.filter { it.shouldDisplay && it.type.isNotEmpty() }
    }
}
