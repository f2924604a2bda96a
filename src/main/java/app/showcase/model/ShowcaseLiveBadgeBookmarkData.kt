/*
 * Pairs an optional bookmark progress with whether the item is live.
 */
package app.showcase.model

internal data class ShowcaseLiveBadgeBookmarkData(
    val bookmarkProgress: Int?,
    val isLive: Boolean
)
