package com.privoza.delta.offlinevideo.ui.model

/**
 * Represents a season within a list of seasons that can be expanded into more items.
 *
 * @param title name of the season
 * @param url string url for its season info
 */
open class DownloadOverlaySeasonItem(title: String, val url: String) : DownloadItem(url, title = title) {
    /**
     * The url is the id, so two seasons with the same url but different titles are the same item
     * with changed contents.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadOverlaySeasonItem) {
            return false
        }
        return super.areItemsTheSame(other)
    }

    override fun areContentsTheSame(other: DownloadItem): Boolean {
        // Title differences are caught by the parent comparison, not here.
        if (other !is DownloadOverlaySeasonItem || other.url != url) {
            return false
        }
        return super.areContentsTheSame(other)
    }
}
