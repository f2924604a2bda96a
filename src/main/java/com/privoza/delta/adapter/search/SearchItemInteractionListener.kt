/*
 * Callbacks from search views: a tapped member with its type and optional category title, and a
 * request to load the next shelf page for an adapter.
 */
package com.privoza.delta.adapter.search

import com.privoza.delta.modeladaptation.search.SearchItemType
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.PaginationView

interface SearchItemInteractionListener {

    fun onSearchItemClicked(member: Member, type: SearchItemType, memberCategoryTitle: String?)

    fun onShelfPagination(adapter: SearchVideosAdapter, searchItemType: SearchItemType, paginationView: PaginationView)
}
