/*
 * Pairs a search query string with a SearchCategoriesModel as one immutable value.
 */
package search

import com.privoza.delta.modeladaptation.search.SearchCategoriesModel

data class UISearchResults(
    val query: String,
    val searchCategoriesModel: SearchCategoriesModel
)
