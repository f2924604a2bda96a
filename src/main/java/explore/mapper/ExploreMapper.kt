/*
 * Builds a SearchTabItem from a screen panel: each custom view becomes a drop-down entry through
 * DropDownMapper, and the first entry starts out selected.
 */
package explore.mapper

import app.domain.DomainScreenPanel
import app.search.model.DropDownItem
import app.search.model.SearchTabItem
import util.text.UpperCaseTitleFormatter

class ExploreMapper(
    private val dropDownMapper: DropDownMapper,
    private val exploreTabDisplayTitleGenerator: UpperCaseTitleFormatter,
) {
    fun map(incoming: DomainScreenPanel): SearchTabItem {
        val dropDownItems: MutableList<DropDownItem> = mutableListOf()

        // The order of customViews is kept, so index 0 here is the panel's first custom view.
        incoming.customViews.forEach {
            dropDownItems.add(dropDownMapper.map(it))
        }
        // With no custom views the list stays empty and DropDownItem.EMPTY is selected instead.
        val currentSelectedDropDownItem = dropDownItems.firstOrNull() ?: DropDownItem.EMPTY

        return SearchTabItem(
                id = incoming.id,
                pageTitle = incoming.headline,
                tabTitle = exploreTabDisplayTitleGenerator.toUpperCaseTitle(incoming.headline),
                dropDownItems = dropDownItems,
                currentSelectedDropDownItem = currentSelectedDropDownItem,
                items = incoming,
        )
    }
}
