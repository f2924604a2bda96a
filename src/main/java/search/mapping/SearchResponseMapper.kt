/*
 * Maps a search response to its domain form. Results the config does not display are dropped
 * first, then each remaining result goes through SearchResultMapper in response order.
 */
package search.mapping

import com.valroto.data.dcg.response.entity.SearchResponse
import com.valroto.data.dcg.response.entity.SearchResult
import app.di5.Supplier
import config.mapping.ConfigRepository
import search.domain.SearchResponseDomain

class SearchResponseMapper(
    private val searchDomainItemsMapper: SearchResultMapper,
    private val dcgConfigRepository: Supplier<ConfigRepository>,
) {

    // When result filters are configured, only results matching a displayed filter are kept
    private fun filterResults(response: SearchResponse): List<SearchResult> {
        val config = dcgConfigRepository.get().getConfigSync2()
        val results = response.results
        val resultsV2 = config.searchModel?.results_v2 ?: emptyList()
        if (resultsV2.isNotEmpty()) {
            // Entries with display false are left out, and if two entries share an id, toMap keeps
            // the last one. If every entry is hidden, no results remain.
            val enabledById = resultsV2.filter { it.display }.map { it.id to it }.toMap()
            return results.filter { it.id in enabledById }
        }
        return results
    }

    fun toDomain(incoming: SearchResponse): SearchResponseDomain {
        val responses = filterResults(incoming).map {
            searchDomainItemsMapper.toDomain(it)
        }
        return SearchResponseDomain(responses)
    }
}
