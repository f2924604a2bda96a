/*
 * Wraps a BurntInItem as a CollectionItem holding its references, images, texts and the burnt-in
 * promo image URLs for phone, portrait and landscape layouts. The secondary constructor does all
 * the mapping from the network item and never passes promoType.
 */
package com.privoza.delta.modeladaptation.home.model

import analytics.core.PromoType
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.model.shared.item.BurntInItem

/**
 * Burnt-in promo item. promoType defaults to the BURNT_IN label. Only refId, refType, itemImages,
 * headline, name and accessibilityText are forwarded to CollectionItem.
 */
data class BurntInCollectionItem(
    override val refId: String?,
    override val refType: String?,
    override val promoType: String = PromoType.BURNT_IN.label,
    override val itemImages: ItemImages?,
    override val itemAltTexts: ItemAltTexts?,
    override val headline: String? = "",
    override val name: String? = "",
    override val accessibilityText: String? = "",
    val url: String?,
    val promoImageUrl: String?,
    override val description: String?,
    val promoBurntInPhoneUrl: String?,
    val promoBurntInPortraitUrl: String?,
    val promoBurntInLandscapeUrl: String?,
) : CollectionItem(
    refId = refId,
    refType = refType,
    itemImages = itemImages,
    headline = headline,
    name = name,
    accessibilityText = accessibilityText
) {
    /**
     * itemImages is the item's images object itself. The four image URLs are read from that
     * object, and each is null when images is null.
     */
    constructor(item: BurntInItem) : this(
        refId = item.refId,
        refType = item.refType,
        itemImages = item.images,
        itemAltTexts = item.getItemAltTexts(),
        url = item.url,
        name = item.name,
        headline = item.headline,
        accessibilityText = item.accessibilityText,
        description = item.description,
        promoImageUrl = item.images?.promoImage,
        promoBurntInPhoneUrl = item.images?.promoBurntInPhone,
        promoBurntInPortraitUrl = item.images?.promoBurntInPortrait,
        promoBurntInLandscapeUrl = item.images?.promoBurntInLandscape
    )
}
