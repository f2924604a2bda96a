/*
 * Merges a newly fetched page into the current search model: current items are kept, the
 * pagination placeholder is dropped, and the new page's items are appended after them.
 */
package com.privoza.delta.adapter.search

import com.privoza.delta.modeladaptation.search.SearchCategoryModel
import com.privoza.delta.network.model.search.Member

class PaginationSearchModelEvaluationStrategy : SearchModelEvaluationStrategy {

    private val NO_INDEX = -1

    override fun update(currentModel: SearchCategoryModel, latestModel: SearchCategoryModel): SearchCategoryModel {
        val updatedSearchItemList = mutableListOf<Member>().apply {
            addAll(currentModel.searchItemList)
        }

        // Check for placeholder in current list
        val placeholderIndex = updatedSearchItemList.indexOf(Member.PAGINATION_PLACEHOLDER)

        // Only the first occurrence of the placeholder is removed.
        if (placeholderIndex != NO_INDEX) {
            updatedSearchItemList.removeAt(placeholderIndex)
        }

        // An empty page keeps the current model's other fields but still takes the latest
        // pagination, so the placeholder simply disappears.
        return if (latestModel.searchItemList.isEmpty()) {
            currentModel.createCopyWithUpdatedListAndPagination(updatedSearchItemList, latestModel.pagination)
        } else {
            updatedSearchItemList.addAll(latestModel.searchItemList)
            latestModel.createCopyWithUpdatedListAndPagination(updatedSearchItemList, latestModel.pagination)
        }
    }
}
