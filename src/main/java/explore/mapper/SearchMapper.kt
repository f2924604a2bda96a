/*
 * Wraps search domain results in a SearchResultTabItem whose tab title is formatted from the id,
 * title and item count.
 */
package explore.mapper

import app.search.model.SearchResultTabItem
import search.domain.SearchDomainItems
import util.text.SearchResultTitleFormatter

class SearchMapper(
    private val searchDisplayTitleGenerator: SearchResultTitleFormatter,
) {
    /**
     * The id, title and totalItems are copied unchanged, and the whole incoming object is also
     * kept as items.
     */
    fun map(incoming: SearchDomainItems) =
            SearchResultTabItem(
                id = incoming.id,
                title = incoming.title,
                totalItems = incoming.totalItems,
                tabTitle =
                searchDisplayTitleGenerator.formatSearchResultTitle(
                    incoming.id,
                    incoming.title,
                    incoming.totalItems
                ),
                items = incoming,
            )
}
