/*
 * Describes a search result tab, including a count and domain items. isEmpty uses data-class
 * equality, so it matches only when every field equals EMPTY's, including count zero.
 */
package com.privoza.delta.explore.entity

import com.privoza.delta.entity.foxModels.search.SearchDomainItems

data class SearchResultTabItem(
    val id: String,
    val title: String,
    val tabResultCount: Int = 0,
    val displayTitle: String,
    val searchDomainItems: SearchDomainItems = SearchDomainItems.EMPTY
) {
    fun isEmpty(): Boolean {
        return EMPTY == this
    }

    companion object {
        val EMPTY = SearchResultTabItem(
            id = "",
            title = "",
            displayTitle = ""
        )
    }
}
