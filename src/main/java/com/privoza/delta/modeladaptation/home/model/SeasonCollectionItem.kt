/*
 * Models one season entry in a home collection and hands most of its display fields to
 * CollectionItem by name, with type passed by position. The secondary constructor maps a network
 * SeasonItem onto the primary one and then sets collectionItemMetadata. seasonCount and
 * isMvpdAuthenticated stay only on this class, as do detailScreenUrl and arebadgesDisabled, since
 * none of them go into the superclass call.
 */
package com.privoza.delta.modeladaptation.home.model

import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.shared.item.SeasonItem

/**
 * Every field except arebadgesDisabled defaults, so the primary constructor needs only that flag.
 * The id is passed to CollectionItem twice, once as refId and again as id.
 */
data class SeasonCollectionItem(
    override val id: String? = "",
    val type: String? = "",
    override val title: String? = "",
    override var collectionType: String? = "",
    val seasonCount: Int? = 0,
    override val itemImages: ItemImages? = ItemImages(),
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val showCode: String? = "",
    override val headline: String? = "",
    override val detailScreenUrl: String? = "",
    override val networkLogoUrl: String? = "",
    val isMvpdAuthenticated: Boolean? = false,
    override val videoType: String? = "",
    override val seriesName: String? = "",
    override val uId: String? = "",
    override val guId: String? = "",
    override val recommendationId: String? = "",
    override val name: String? = "",
    override val accessibilityText: String? = "",
    val arebadgesDisabled: Boolean?
) : CollectionItem(
    id,
    type,
    videoType = videoType,
    itemImages = itemImages,
    itemAltTexts = itemAltTexts,
    networkLogoUrl = networkLogoUrl,
    collectionType = collectionType,
    title = title,
    showCode = showCode,
    seriesName = seriesName,
    uId = uId,
    guId = guId,
    recommendationId = recommendationId,
    id = id,
    name = name,
    headline = headline,
    accessibilityText = accessibilityText
) {

    /**
     * Both title and name come from seasonItem.name. headline.orEmpty() turns a null headline into
     * "", but seasonDeepLinkUrl and networkLogoUrl pass through unchanged and may be null.
     * videoType, uId, guId and recommendationId are not supplied, so they keep their "" defaults.
     */
    constructor(
        seasonItem: SeasonItem,
        collectionType: String?,
        headline: String?,
        seasonDeepLinkUrl: String?,
        networkLogoUrl: String?,
        isMvpdAuthenticated: Boolean,
        collectionItemMetadata: CollectionItemMetadata,
        areBadgesDisabled: Boolean
    ) : this(
        id = seasonItem.id,
        type = seasonItem.refType,
        title = seasonItem.name,
        collectionType = collectionType,
        seasonCount = seasonItem.getSeasonNumber(),
        itemImages = seasonItem.getItemImages(),
        itemAltTexts = seasonItem.getItemAltTexts(),
        showCode = seasonItem.showCode,
        headline = headline.orEmpty(),
        detailScreenUrl = seasonDeepLinkUrl,
        networkLogoUrl = networkLogoUrl,
        isMvpdAuthenticated = isMvpdAuthenticated,
        seriesName = seasonItem.seriesName,
        name = seasonItem.name,
        accessibilityText = seasonItem.accessibilityText,
        arebadgesDisabled = areBadgesDisabled
    ) {
        // This runs after the primary constructor and the superclass have been built, because the
        // metadata is not a constructor parameter. copy() goes through the primary constructor, so
        // this assignment does not happen there.
        this.collectionItemMetadata = collectionItemMetadata
    }
}
