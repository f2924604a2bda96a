/*
 * Turns a SearchDomainItems result group into a SearchResultTabItem for one search tab, copying
 * its id, title and item count and keeping the source object on the item.
 */
package com.privoza.delta.explore.mapper

import com.privoza.delta.entity.foxModels.search.SearchDomainItems
import com.privoza.delta.explore.entity.SearchResultTabItem
import com.privoza.delta.explore.generator.SearchDisplayTitleGenerator
import com.privoza.delta.mapper.Mapper
import javax.inject.Inject

class SearchResultTabItemMapper @Inject constructor(
    private val searchDisplayTitleGenerator: SearchDisplayTitleGenerator,
) : Mapper<SearchDomainItems, SearchResultTabItem> {

    /**
     * The total is both stored as tabResultCount and passed to the title generator, so a zero
     * total shows no count suffix, and an id of "allResults" never shows one.
     */
    override fun mapFrom(incoming: SearchDomainItems): SearchResultTabItem {
        return SearchResultTabItem(
            id = incoming.id,
            title = incoming.title,
            tabResultCount = incoming.totalItems,
            displayTitle = searchDisplayTitleGenerator.generate(
                incoming.id,
                incoming.title,
                incoming.totalItems
            ),
            searchDomainItems = incoming
        )
    }

    override fun mapTo(outgoing: SearchResultTabItem): SearchDomainItems {
        TODO("Not yet implemented")
    }
}
