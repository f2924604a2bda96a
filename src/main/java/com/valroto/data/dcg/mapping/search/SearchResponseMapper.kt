/*
 * Turns a SearchResponse into SearchScreenData by passing each of its results through
 * SearchDomainItemsMapper.
 */
package com.valroto.data.dcg.mapping.search

import com.privoza.delta.mapper.Mapper
import com.privoza.delta.result.search.SearchScreenData
import com.valroto.data.dcg.response.entity.SearchResponse
import javax.inject.Inject

class SearchResponseMapper @Inject constructor(
    private val searchDomainItemsMapper: SearchDomainItemsMapper
) :
    Mapper<SearchResponse, SearchScreenData> {
    override fun mapFrom(incoming: SearchResponse): SearchScreenData {
        // Each result yields one SearchDomainItems, in the same order. An empty results list gives
        // screen data holding an empty list.
        return SearchScreenData(incoming.results.map { searchDomainItemsMapper.mapFrom(it) })

    }

    override fun mapTo(outgoing: SearchScreenData): SearchResponse {
        TODO("Not yet implemented")
    }
}
