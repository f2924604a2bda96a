/*
 * Builds an ad's media info from AdData, replacing empty or out-of-range values with fixed
 * defaults before passing them to b_2.w0.
 */
package app.ads

import ads.AdData
import adobe.mediaheartbeat.b_2
import adobe.mediaheartbeat.d_2

class AdMediaInfoFactory(private val adData: AdData) {

    fun buildMediaInfo(): d_2 {
        val name = adData.adName()?.takeIf { it.isNotEmpty() } ?: "no name"
        // TrueX ads get "TrueX Ad" as their id, whatever adId returns.
        val adId = when {
            adData.isTrueX() -> "TrueX Ad"
            adData.adId().isNullOrEmpty() -> "no id"
            else -> adData.adId() ?: "no id"
        }

        val position = if (adData.adPosition >= 1L) adData.adPosition else 1L
        // A duration of zero or less falls back to 30.0.
        val length = if (adData.duration() > 0.0) adData.duration() else 30.0

        return b_2.w0(name, adId, position, length)
    }
}
