package com.privoza.delta.collectionscreen.entity

import com.privoza.delta.modeladaptation.search.SearchCategoriesModel

/**
 * Search holder class that carries the
 * query text together with the search
 * categories content it produced.
 *
 * @property query         the search text that was used in searching the results
 * @property searchCategoriesModel SearchCategoriesModel instance that contains categories and items
 *
 * @see SearchCategoriesModel
 */
data class UISearchResults(
    val query: String,
    val searchCategoriesModel: SearchCategoriesModel
)
