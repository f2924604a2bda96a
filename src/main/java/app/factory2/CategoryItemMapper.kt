/*
 * Converts a network CategoryItem into a DomainCategoryItem, replacing missing strings with empty
 * ones. Image and alt-text data come from adapter extensions. The poster's alt text falls back to
 * findFirstAltText when it is null or empty. refType passes through unchanged, and refId becomes
 * tenantCode.
 */
package app.factory2

import app.domain.DomainCategoryItem
import com.privoza.delta.network.adapter.findFirstAltText
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.CategoryItem

class CategoryItemMapper {
    fun map(incoming: CategoryItem): DomainCategoryItem {
        val altTexts = incoming.getItemAltTexts()
        val images = incoming.getItemImages()
        return DomainCategoryItem(
            id = incoming.id ?: "",
            refType = incoming.refType,
            markPoster = images.markPoster ?: "",
            markPosterAltText = altTexts.markPoster?.takeIf { it.isNotEmpty() } ?: findFirstAltText(altTexts),
            categoryType = incoming.categoryType ?: "",
            name = incoming.name ?: "",
            tenantCode = incoming.refId,
            targetUrl = incoming.detailUrl ?: "",
        )
    }
}
