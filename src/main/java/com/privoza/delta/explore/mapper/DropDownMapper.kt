/*
 * Turns a DomainCustomView into a DropDownItem, using the view's url as the id and its name as the
 * title, and deriving two display titles from that name, one from each injected generator.
 */
package com.privoza.delta.explore.mapper

import com.privoza.delta.entity.foxModels.DomainCustomView
import com.privoza.delta.explore.entity.DropDownItem
import com.privoza.delta.explore.generator.ExploreDropDownDisplayTitleGenerator
import com.privoza.delta.explore.generator.ExploreTabDisplayTitleGenerator
import com.privoza.delta.mapper.Mapper
import javax.inject.Inject

class DropDownMapper @Inject constructor(
    private val exploreDropDownDisplayTitleGenerator: ExploreDropDownDisplayTitleGenerator,
    private val exploreTabDisplayTitleGenerator: ExploreTabDisplayTitleGenerator,
) : Mapper<DomainCustomView, DropDownItem> {

    /**
     * Both display titles come from the same name: for example, "Latest" gives displayTitle
     * "Latest" and displayTitleForTabs "LATEST" (upper-cased in the default locale).
     */
    override fun mapFrom(incoming: DomainCustomView): DropDownItem {
        return DropDownItem(
            id = incoming.url,
            title = incoming.name,
            displayTitle = exploreDropDownDisplayTitleGenerator.generate(incoming.name),
            displayTitleForTabs = exploreTabDisplayTitleGenerator.generate(incoming.name)
        )
    }

    override fun mapTo(outgoing: DropDownItem): DomainCustomView {
        TODO("Not yet implemented")
    }
}
