/*
 * Appends a newly loaded page of search results to the current list and removes the pagination
 * placeholder item first.
 */
package app.search.merge

import com.privoza.delta.modeladaptation.search.SearchCategoryModel
import com.privoza.delta.network.model.search.Member

class PaginationMerger : SearchModelMerger {

    companion object {
        private const val notFoundIndex = -1
    }

    override fun merge(currentModel: SearchCategoryModel, latestModel: SearchCategoryModel): SearchCategoryModel {
        val currentListItems = mutableListOf<Member>()
        currentListItems.addAll(currentModel.searchItemList)

        // indexOf finds only the first placeholder and returns -1 when there is none; removeAt(-1)
        // would throw, so the check guards it.
        val paginationItemIndex = currentListItems.indexOf(Member.PAGINATION_PLACEHOLDER)
        if (paginationItemIndex != notFoundIndex) {
            currentListItems.removeAt(paginationItemIndex)
        }

        // Add all items from latest models
        return if (latestModel.searchItemList.isEmpty()) {
            currentModel.createCopyWithUpdatedListAndPagination(currentListItems, latestModel.pagination)
        } else {
            currentListItems.addAll(latestModel.searchItemList)
            latestModel.createCopyWithUpdatedListAndPagination(currentListItems, latestModel.pagination)
        }
    }

}
