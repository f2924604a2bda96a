/*
 * Holds one page of search results with paging counts, plus a shared EMPTY sentinel for the
 * no-result case.
 */
package com.privoza.delta.entity.foxModels.search

import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.entity.foxModels.DomainPaginationView

data class SearchDomainItems(
        val itemsPerPage: Int,
        val totalItems: Int,
        val id: String,
        val title: String,
        val members: List<DomainAbstractItem> = emptyList(),
        val paginationView: DomainPaginationView = DomainPaginationView.EMPTY
){
    /**
     * Data-class equality applies, so this is true only when every field matches EMPTY, including
     * the member list and pagination.
     */
    fun isEmpty() = EMPTY == this

    companion object {
        val EMPTY = SearchDomainItems(0, 0, "","")
    }
}
