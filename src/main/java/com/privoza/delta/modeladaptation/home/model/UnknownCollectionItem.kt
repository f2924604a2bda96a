/*
 * Passes a collection item's reference id and type, images, alt texts and text fields unchanged to
 * CollectionItem, adding no logic of its own. Each field defaults to an empty string or a new
 * ItemImages or ItemAltTexts.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages

data class UnknownCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val name: String? = "",
    override val headline: String? = "",
    override val accessibilityText: String? = ""
) : CollectionItem(
    refId = refId, refType = refType, itemImages = itemImages, itemAltTexts = itemAltTexts, name = name, headline = headline, accessibilityText = accessibilityText
)
