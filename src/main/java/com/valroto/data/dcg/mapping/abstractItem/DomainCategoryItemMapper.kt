/*
 * Maps a CategoryItem to a DomainCategoryItem and takes the thumbnail data from the markPoster
 * entries of the item's image and alt-text sets. Most text fields default to empty strings.
 */
package com.valroto.data.dcg.mapping.abstractItem

import com.privoza.delta.entity.foxModels.DomainCategoryItem
import com.privoza.delta.mapper.Mapper
import com.privoza.delta.network.adapter.findFirstAltText
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.CategoryItem

import javax.inject.Inject

internal class DomainCategoryItemMapper @Inject constructor() : Mapper<CategoryItem, DomainCategoryItem> {

    override fun mapTo(outgoing: DomainCategoryItem): CategoryItem {
        TODO("Not yet implemented")
    }

    override fun mapFrom(incoming: CategoryItem): DomainCategoryItem {
        // The alt texts are fetched once here because the thumbnail alt text reads two values from
        // the same set: markPoster, and findFirstAltText through the ifNullOrEmpty lambda.
        val itemAltTexts = incoming.getItemAltTexts()
        return DomainCategoryItem(
            id = incoming.id.orEmpty(),
            type = incoming.refType,
            thumbNailUrl = incoming.getItemImages().markPoster.orEmpty(),
            thumbNailAltText = itemAltTexts.markPoster.ifNullOrEmpty { itemAltTexts.findFirstAltText() },
            categoryType = incoming.categoryType.orEmpty(),
            name = incoming.name.orEmpty(),
            refId = incoming.refId,
            detailUrl = incoming.detailUrl.orEmpty()
        )
    }

}
