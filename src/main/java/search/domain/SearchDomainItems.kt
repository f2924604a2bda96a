/*
 * Holds one page setup and result set of a search domain, with an EMPTY instance to compare
 * against.
 */
package search.domain

import app.domain.DomainPaginationView

data class SearchDomainItems(
    val itemsPerPage: Int,
    val totalItems: Int,
    val id: String,
    val title: String,
    val members: List<Any> = emptyList(),
    val paginationView: DomainPaginationView = DomainPaginationView.EMPTY
) {
    /**
     * Data-class equality compares every field, so an instance is empty only if it also has no
     * members and the EMPTY pagination view.
     */
    fun isEmpty() = this == EMPTY

    companion object {
        val EMPTY = SearchDomainItems(0, 0, "", "")
    }
}
