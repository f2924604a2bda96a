/*
 * Pairs TimeLeftVodData with a flag telling whether the item is live.
 */
package app.showcase.model

internal data class ShowcaseVodBookmarkProgressData(
    val timeLeftVodData: TimeLeftVodData,
    val isLive: Boolean
)
