/*
 * Holds a bookmark's nullable progress value and whether the item is live.
 */
package app.showcase.bookmark

internal data class ShowcaseBookmarkProgressData(
    val bookmarkProgress: Int?,
    val isLive: Boolean
)
