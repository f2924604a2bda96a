/*
 * Maps each @type string to an item kind. fromType does an exact, case-sensitive lookup and
 * returns null for any string not listed.
 */
package com.privoza.delta.network.model.shared.item.converters.moshi

internal enum class ItemType(val type: String) {
    SCREEN("Screen"),
    CATEGORY("Category"),
    VIDEO("Video"),
    EPG_LISTING("EPGListing"),
    SHOW("Show"),
    SERIES_TYPE("Series"),
    SEASON("Season"),
    VIDEO_LIST("VideoList"),
    PROMO("Promo"),
    TEXT("Text"),
    UNKNOWN("");

    companion object {
        private val map: MutableMap<String, ItemType> = values().associateBy { it.type }.toMutableMap()
        fun fromType(type: String) = map[type]
    }
}
