/*
 * Holds one page of items with its paging counts, member list and navigation links.
 */
package com.privoza.delta.entity.foxModels

data class DomainItems(
    val itemsPerPage: Int,
    val totalItems: Int,
    val id: String,
    val members: List<DomainAbstractItem> = emptyList(),
    val paginationView: DomainPaginationView = DomainPaginationView.EMPTY
) {
    /**
     * Uses data-class equality, so only zero counts, a blank id, no members and empty pagination
     * count as empty.
     */
    fun isEmpty(): Boolean = EMPTY == this

    companion object {
        val EMPTY =
            DomainItems(0, 0, "")
    }
}
