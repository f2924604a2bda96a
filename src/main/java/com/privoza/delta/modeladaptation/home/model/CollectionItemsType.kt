/*
 * Maps collection type strings to a fixed set of enum constants, each pairing a numeric index with
 * a string key. getCollectionType is the only lookup: it checks for blank input first, then
 * lowercases the input and compares it with the constants' keys, falling back to UNKNOWN.
 */
package com.privoza.delta.modeladaptation.home.model

/**
 * The index values run from 0 to 25 in declaration order, so each one equals the constant's
 * ordinal.
 */
enum class CollectionItemsType(
    val index: Int,
    val type: String
) {
    UNKNOWN(0, "unknown"),
    NONE(1, "none"),
    GENERAL(2, "general"),
    EDITORIAL(3, "editorial"),
    FOR_YOU(4, "for you"),
    SINGLE_SERIES(5, "single series"),
    FOX(6, "network-fox"),
    FX(7, "network-fx"),
    FX_PLUS(8, "network-fx+"),
    NAT_GEO(9, "network-natgeo"),
    SPORTS(10, "sports"),
    SERIES_PROMO(11, "series promo"),
    SHOWCASE(12, "showcase"),
    GENRE(13, "genre"),
    PROMOS(14, "promos"),
    SHOWCASE_FALLBACK(15, "showcase-fallback"),
    PLAYER_BANNER(16, "playerbanner"),
    SHOWCASE_CONTENT(17, "showcasecontent"),
    SHOWCASE_CAROUSEL(18, "showcasecarousel"),
    SHOWCASE_CAROUSEL_CONTENT(19, "showcasecarouselcontent"),
    TRAILER(20, "trailer"),
    LOCAL_CLIPS(21, "localclips"),
    LOCAL_AFFILIATE_CATEGORY_LIST(22, "affiliatecategorylist"),
    NATION_CHANNELS(23, "destination"),
    /**
     * The stored key keeps a capital S, so the lookup compares input against its lowercased form,
     * "destinationstacked".
     */
    NATION_CHANNELS_STACKED(24, "destinationStacked"),
    COUNTDOWN(25, "countdown");

    companion object {
        @JvmStatic
        fun getCollectionType(type: String): CollectionItemsType {
            // Whitespace-only input such as "  " also counts as blank and yields NONE.
            return if (type.isBlank()) {
                NONE
            } else when (type.lowercase()) {
                GENERAL.type -> GENERAL
                EDITORIAL.type -> EDITORIAL
                FOR_YOU.type -> FOR_YOU
                SINGLE_SERIES.type -> SINGLE_SERIES
                FOX.type -> FOX
                FX.type -> FX
                FX_PLUS.type -> FX_PLUS
                NAT_GEO.type -> NAT_GEO
                SPORTS.type -> SPORTS
                SERIES_PROMO.type -> SERIES_PROMO
                // The "showcasecontent" key also resolves to SHOWCASE, so this lookup never
                // returns SHOWCASE_CONTENT.
                SHOWCASE.type, SHOWCASE_CONTENT.type -> SHOWCASE
                GENRE.type -> GENRE
                SHOWCASE_FALLBACK.type -> SHOWCASE_FALLBACK
                PLAYER_BANNER.type -> PLAYER_BANNER
                // The "showcasecarouselcontent" key also resolves to SHOWCASE_CAROUSEL, so this
                // lookup never returns SHOWCASE_CAROUSEL_CONTENT.
                SHOWCASE_CAROUSEL.type, SHOWCASE_CAROUSEL_CONTENT.type -> SHOWCASE_CAROUSEL
                TRAILER.type -> TRAILER
                LOCAL_CLIPS.type -> LOCAL_CLIPS
                LOCAL_AFFILIATE_CATEGORY_LIST.type -> LOCAL_AFFILIATE_CATEGORY_LIST
                NATION_CHANNELS.type -> NATION_CHANNELS
                NATION_CHANNELS_STACKED.type.lowercase() -> NATION_CHANNELS_STACKED
                COUNTDOWN.type -> COUNTDOWN
                else -> UNKNOWN
            }
        }
    }
}
