/*
 * Holds one search category as a value: its item type, identifier, title, member list and optional
 * pagination, with helpers that return changed copies.
 */
package com.privoza.delta.modeladaptation.search

import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView

data class SearchCategoryModel(
        val searchItemType: SearchItemType = SearchItemType.UNKNOWN,
        val typeIdentifier: String = "",
        val categoryTitle: String = "",
        val searchItemList: List<Member> = emptyList(),
        val pagination: PaginationView? = null) {

    /**
     * The secondary constructors fill the omitted fields with empty strings, an empty list and
     * null pagination, matching the primary constructor's defaults.
     */
    constructor(searchItemType: SearchItemType): this(searchItemType, "", "", emptyList(), null)

    constructor(searchItemType: SearchItemType, typeIdentifier: String): this(searchItemType, typeIdentifier, "", emptyList(), null)

    constructor(searchItemType: SearchItemType, typeIdentifier: String, categoryTitle: String): this(searchItemType, typeIdentifier, categoryTitle, emptyList(), null)

    constructor(searchItemType: SearchItemType, typeIdentifier: String, categoryTitle: String, searchItemList: List<Member>): this(searchItemType, typeIdentifier, categoryTitle, searchItemList, null)

    fun createCopyWithUpdatedListAndPagination(newSearchItemList : List<Member>, newPaginationView: PaginationView?) : SearchCategoryModel{
        return copy(searchItemList = newSearchItemList, pagination = newPaginationView)
    }

    /**
     * The item list is kept as it is, so a trailing pagination placeholder that the list already
     * holds stays in place.
     */
    fun createCopyWithoutPagination(): SearchCategoryModel{
        return copy(pagination = null)
    }

    fun createEmptyCopy(): SearchCategoryModel{
        return copy(searchItemList = emptyList(), pagination = null)
    }

    /**
     * Copies the list into a new mutable list, so later changes to the old list object do not show
     * here. The Member objects themselves are shared, and the pagination is kept.
     */
    fun deepCopy(): SearchCategoryModel{
        val copiedSearchItemList = mutableListOf<Member>()
        copiedSearchItemList.addAll(searchItemList)
        return copy(searchItemList = copiedSearchItemList)
    }
}
