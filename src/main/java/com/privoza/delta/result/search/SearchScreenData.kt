/*
 * Carries the items returned by one search, as a list.
 */
package com.privoza.delta.result.search

import com.privoza.delta.entity.foxModels.search.SearchDomainItems

data class SearchScreenData(
    val results:List<SearchDomainItems>
)
