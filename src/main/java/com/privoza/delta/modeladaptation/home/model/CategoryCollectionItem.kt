/*
 * Declares a category item that passes its reference, image, alt text, title, link, naming and
 * description values up to CollectionItem, so every other base field keeps its default.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages

/**
 * refId and refType go to the base constructor by position. showcaseSquare and description have no
 * defaults, so callers must pass them, though null is allowed. The overriding categoryType
 * property holds this item's value.
 */
data class CategoryCollectionItem(
    override val refId: String? = "",
    override val refType: String? = "",
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val title: String? = "",
    override val detailScreenUrl: String? = "",
    override var categoryType: String? = "",
    override val showcaseSquare: String?,
    override val description: String?,
    override val name: String? = "",
    override val headline: String? = "",
    override val accessibilityText: String? = ""
) : CollectionItem(
    refId,
    refType,
    itemImages = itemImages,
    itemAltTexts = itemAltTexts,
    title = title,
    detailScreenUrl = detailScreenUrl,
    showcaseSquare = showcaseSquare,
    name = name,
    headline = headline,
    description = description,
    accessibilityText = accessibilityText
)
