/*
 * Holds the categories built for one search, plus the response's ref type and a settable query.
 */
package com.privoza.delta.modeladaptation.search

data class SearchCategoriesModel(val refType: String?, val categoriesList: List<SearchCategoryModel> = emptyList()) {

    var query: String = ""

    /**
     * Scans the categories in order and returns the first whose item type and identifier both
     * match, or null when none do.
     */
    fun getCategory(searchItemType: SearchItemType, searchTypeIdentifier: String): SearchCategoryModel? {
        for (category in categoriesList) {
            if (category.searchItemType == searchItemType && category.typeIdentifier == searchTypeIdentifier) {
                return category
            }
        }

        return null
    }
}
