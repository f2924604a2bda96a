/*
 * Extension helpers that read duration, favorites, playback and thumbnails from an EPG listing.
 */
package app.epg

import app.di2.FavoriteItemDto
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioCta
import com.valroto.android.velsavio.epg.api.rulesengine.models.VelsaVioEpgListing

/**
 * The duration arrives as a number or as text; text is parsed with toInt, which throws on
 * non-numeric text, and any other type gives null.
 */
fun VelsaVioEpgListing.getDurationSeconds(): Int? =
    when (val duration = durationInSeconds) {
        is Int -> duration
        is String -> duration.toInt()
        else -> null
    }
fun VelsaVioEpgListing.toFavoritableItems(): List<FavoriteItemDto>? {
    return favoritableItems?.map { fv ->
        FavoriteItemDto(
            fv.id,
            fv.type
        )
    }
}

/**
 * True when any call to action lets the user play video.
 */
fun VelsaVioEpgListing.canPlayVideo(): Boolean {
    return findPlayableCta() != null
}

/**
 * URL of the first call to action of type 1, or an empty string when there is none or it has no
 * URL.
 */
fun VelsaVioEpgListing.getWatchCtaUrl(): String {
    return ctas
        ?.firstOrNull { it.type == 1 }
        ?.url
        .orEmpty()
}
/**
 * Prefers the episode thumbnail and falls back to the list thumbnail.
 */
fun VelsaVioEpgListing.getThumbnailUrl(): String? {
    return images?.episodeThumb ?: images?.listThumb
}

fun VelsaVioEpgListing.findPlayableCta(): VelsaVioCta? =
    ctas?.find { it.userCanPlayVideo == true }
