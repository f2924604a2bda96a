/*
 * Describes a search result item type; dataLocation holds the split path segments, and empty holds
 * all the defaults.
 */
package com.privoza.delta.configuration.models

data class SearchResultItemType constructor(
    val dataLocation: List<String> = emptyList(),
    val shouldDisplay: Boolean = false,
    val heading: String = "",
    val type: String = ""
) {
    companion object {
        val empty = SearchResultItemType()
    }
}
