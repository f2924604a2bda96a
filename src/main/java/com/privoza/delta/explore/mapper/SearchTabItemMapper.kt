/*
 * Builds a SearchTabItem from a DomainScreenPanel: each custom view becomes a drop-down through
 * DropDownMapper, the headline becomes the upper-cased tab title, and the panel itself is kept on
 * the item.
 */
package com.privoza.delta.explore.mapper

import com.privoza.delta.entity.foxModels.DomainScreenPanel
import com.privoza.delta.explore.entity.DropDownItem
import com.privoza.delta.explore.entity.SearchTabItem
import com.privoza.delta.explore.generator.ExploreTabDisplayTitleGenerator
import com.privoza.delta.mapper.Mapper
import javax.inject.Inject

class SearchTabItemMapper @Inject constructor(
    private val dropDownMapper: DropDownMapper,
    private val exploreTabDisplayTitleGenerator: ExploreTabDisplayTitleGenerator
) : Mapper<DomainScreenPanel, SearchTabItem> {

    override fun mapFrom(incoming: DomainScreenPanel): SearchTabItem {
        // Mapped once and reused, so the selected drop-down is the same object as the list's first
        // entry.
        val initialDropDowns = incoming.customViews.map(dropDownMapper::mapFrom)
        // With no custom views the list is empty, hasFilters is false and the selection falls back
        // to DropDownItem.EMPTY.
        return SearchTabItem(
            id = incoming.id,
            title = incoming.headline,
            displayTitle = exploreTabDisplayTitleGenerator.generate(incoming.headline),
            dropDownItems = initialDropDowns,
            selectedDropDown = initialDropDowns.firstOrNull() ?: DropDownItem.EMPTY,
            domainScreenPanel = incoming,
        )
    }

    override fun mapTo(outgoing: SearchTabItem): DomainScreenPanel {
        TODO("Not yet implemented")
    }
}
