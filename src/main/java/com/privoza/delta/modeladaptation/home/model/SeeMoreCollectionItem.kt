/*
 * Models a "see more" entry in a collection, passing an empty refId and the SEE_MORE content-type
 * label to CollectionItem as its reference. The secondary constructor copies fields from a
 * CollectionCTA, and the companion check decides whether a CTA qualifies.
 */
package com.privoza.delta.modeladaptation.home.model

import analytics.core.ContentType
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.model.shared.CollectionCTA

data class SeeMoreCollectionItem(
    override val title: String? = "",
    val panelId: String? = "",
    val filterName: String? = "",
    val ctaUrl: String? = "",
    val collectionItemsType: CollectionItemsType = CollectionItemsType.UNKNOWN,
    override val itemAltTexts: ItemAltTexts? = ItemAltTexts(),
    override val name: String? = "",
    override val headline: String? = "",
    override val accessibilityText: String? = ""
) : CollectionItem(
    refId = "", refType = ContentType.SEE_MORE.label, title = title, itemAltTexts = itemAltTexts, name = name, headline = headline, accessibilityText = accessibilityText
) {

    /**
     * A null destination leaves panelId and filterName null, not the "" defaults, and itemAltTexts
     * keeps its default.
     */
    constructor(cta: CollectionCTA, collectionItemsType: CollectionItemsType) : this(
        title = cta.label,
        panelId = cta.destination?.panelId,
        filterName = cta.destination?.filterName,
        ctaUrl = cta.url,
        collectionItemsType = collectionItemsType,
        name = cta.name,
        headline = cta.headline,
        accessibilityText = cta.accessibilityText
    )

    companion object {

        // LOCAL_CLIPS also accepts a labelled CTA with a blank url. For example, label "More", url
        // null and no destination gives true here but false for other types.
        fun isValidSeeMore(item: CollectionCTA, collectionItemsType: CollectionItemsType): Boolean {
            val panelIdAvailable = !item.destination?.panelId.isNullOrEmpty()

            return when (collectionItemsType) {
                CollectionItemsType.LOCAL_CLIPS -> {
                    (!item.label.isNullOrBlank() && item.url.isNullOrBlank()) || panelIdAvailable
                }
                else -> panelIdAvailable
            }
        }
    }
}
