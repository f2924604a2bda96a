/*
 * Holds two Gson-mapped search result lists, each defaulting to empty.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class SearchModel(
    @SerializedName("results")
    val results: List<SearchResultItemType> = listOf(),
    @SerializedName("results_v2")
    val results_v2: List<SearchResultFilter> = listOf()
) {
    /**
     * Keeps only entries marked for display with a non-empty type.
     */
    fun getValidSearchResultTypes(): List<SearchResultItemType> {
        return results.filter { it.shouldDisplay && it.type.isNotEmpty() }
    }
}
