package browse.collection

import androidx.annotation.StringRes

/**
 * String resources used as fallback display names for playlists, looked up by playlist key.
 *
 * @param unknownFallback used when the key is not one of the known ones.
 */
data class BrowsePlaylistFallbackDisplayNames(
    @StringRes val binge: Int,
    @StringRes val recommended: Int,
    @StringRes val similar: Int,
    @StringRes val live: Int,
    @StringRes val upcoming: Int,
    @StringRes val unknownFallback: Int,
) {
    /**
     * Built on first lookup, so the map reflects the constructor values of this instance.
     */
    private val namesByKey by lazy {
        mapOf(
            "binge" to binge,
            "recommended" to recommended,
            "similar" to similar,
            "live" to live,
            "upcoming" to upcoming,
        )
    }

    /**
     * Unrecognised or differently cased keys fall back to unknownFallback instead of failing.
     */
    fun indexFor(name: String) = namesByKey[name] ?: unknownFallback
}
