/*
 * Extension members that read a playback URL, entitlement, thumbnail, favorite items and duration
 * from an EPG listing's optional, loosely typed fields.
 */
package com.privoza.delta.epg.channels

import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioCta
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgListing

private const val CTA_TYPE_WATCH_LIVE = 1

val VelsaVioEpgListing.livePlayerUrl: String
    get() = this.ctas?.firstOrNull { it.type == CTA_TYPE_WATCH_LIVE }?.url
        ?: ""

val VelsaVioEpgListing.isUserEntitled: Boolean
    get() = validCta != null

val VelsaVioEpgListing.validCta: VelsaVioCta?
    get() = this.ctas?.firstOrNull { it.userCanPlayVideo == true }

/**
 * Uses the episode thumb first and falls back to the list thumb.
 */
val VelsaVioEpgListing.thumbnail: String?
    get() = this.images?.episodeThumb
        ?: this.images?.listThumb

fun VelsaVioEpgListing.getFavoritableItems(): List<FavoriteItemDto>? =
    this.favoritableItems?.map { FavoriteItemDto(it.id, it.type) }

/**
 * An Int is returned as is and a numeric String is parsed, so "90" gives 90; other types and null
 * give null.
 */
fun VelsaVioEpgListing.getDurationInSeconds(): Int? =
    when (val duration = this.durationInSeconds) {
        is Int -> duration
        is String -> Integer.parseInt(duration)
        else -> null
    }
