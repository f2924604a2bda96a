/*
 * Adapts a network CountdownItem into a home-screen collection item. Shared fields go into the
 * CollectionItem base, while the countdown target date, link and promo images stay as extra
 * properties. The secondary constructor does the mapping; the primary one takes every value
 * directly.
 */
package com.privoza.delta.modeladaptation.home.model

import analytics.core.PromoType
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.model.shared.item.CountdownItem
import java.util.Date

/**
 * promoType defaults to the countdown label, so items built from a CountdownItem always carry it.
 */
data class CountdownBannerCollectionItem(
        override val refId: String?,
        override val refType: String?,
        override val promoType: String = PromoType.COUNTDOWN.label,
        override val itemImages: ItemImages?,
        override val itemAltTexts: ItemAltTexts?,
        override val title: String?,
        override val detailScreenUrl: String?,
        override val id: String?,
        override val name: String? = "",
        override val headline: String? = "",
        override val accessibilityText: String? = "",
        val url: String?,
        val countdownTo: Date?,
        val desktopPromo: String?,
        val mobilePromo: String?
) : CollectionItem(
        refId = refId,
        refType = refType,
        itemImages = itemImages,
        title = title,
        detailScreenUrl = detailScreenUrl,
        id = id,
        name = name,
        headline = headline,
        accessibilityText = accessibilityText
) {
    /**
     * Both title and name come from item.name, and both promo fields are null when item.images is
     * null. The detail URL comes from the first series, so an empty series list makes first()
     * throw NoSuchElementException.
     */
    constructor(item: CountdownItem) : this(
            refId = item.refId,
            refType = item.refType,
            itemImages = item.images,
            itemAltTexts = item.getItemAltTexts(),
            title = item.name,
            detailScreenUrl = item.series.first().screenUrl,
            id = item.id,
            name = item.name,
            headline = item.headline,
            accessibilityText = item.accessibilityText,
            url = item.url,
            countdownTo = item.countdownTo,
            desktopPromo = item.images?.desktopPromo,
            mobilePromo = item.images?.mobilePromo
    )
}
