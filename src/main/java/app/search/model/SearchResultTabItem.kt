/*
 * One search result tab with its count and domain items.
 */
package app.search.model

import search.domain.SearchDomainItems

data class SearchResultTabItem(
    val id: String,
    val title: String,
    val tabResultCount: Int = 0,
    val displayTitle: String,
    val searchDomainItems: SearchDomainItems = SearchDomainItems.EMPTY
) {
    /**
     * True for any instance equal field by field to EMPTY, whose count and domain items take the
     * defaults.
     */
    val isEmpty: Boolean get() = this == EMPTY

    companion object {
        val EMPTY = SearchResultTabItem(
            id = "",
            title = "",
            displayTitle = ""
        )
    }
}
