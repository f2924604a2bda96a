/*
 * Maps each promoType string to a promo kind through an exact, case-sensitive lookup that returns
 * null for unlisted strings.
 */
package com.privoza.delta.network.model.shared.item.converters.moshi

internal enum class PromoType(val promoType: String) {
    HERO("hero"),
    SHOWCASE_VIDEO("showcaseVideoPromo"),
    SHOWCASE_EDITORIAL("showcaseEditorialPromo"),
    SHOWCASE_BURNT_IN("showcaseBurntIn"),
    UNKNOWN("");

    companion object {
        private val map: MutableMap<String, PromoType> = values().associateBy { it.promoType }.toMutableMap()
        fun fromType(type: String) = map[type]
    }
}
