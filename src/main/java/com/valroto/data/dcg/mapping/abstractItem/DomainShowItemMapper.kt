/*
 * Maps a ShowItem to a DomainShowItem the same way DomainCategoryItemMapper handles categories.
 * The thumbnail URL and alt text come from markPoster, nullable strings such as screenUrl and
 * seriesType become empty, and refType is copied as is.
 */
package com.valroto.data.dcg.mapping.abstractItem

import com.privoza.delta.entity.foxModels.DomainShowItem
import com.privoza.delta.mapper.Mapper
import com.privoza.delta.network.adapter.findFirstAltText
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.ShowItem

import javax.inject.Inject

internal class DomainShowItemMapper @Inject constructor() : Mapper<ShowItem, DomainShowItem> {

    override fun mapTo(outgoing: DomainShowItem): ShowItem {
        TODO("Not yet implemented")
    }

    override fun mapFrom(incoming: ShowItem): DomainShowItem {
        // The alt texts are read once so that the markPoster value and the findFirstAltText
        // fallback given to ifNullOrEmpty come from the same set. refType is the only field copied
        // without a default.
        val itemAltTexts = incoming.getItemAltTexts()
        return DomainShowItem(
            id = incoming.id.orEmpty(),
            type = incoming.refType,
            name = incoming.name.orEmpty(),
            thumbNailAltText = itemAltTexts.markPoster.ifNullOrEmpty {  itemAltTexts.findFirstAltText() },
            thumbNailUrl = incoming.getItemImages().markPoster.orEmpty(),
            screenUrl = incoming.screenUrl.orEmpty(),
            seriesType = incoming.seriesType.orEmpty()
        )
    }

}
