package com.privoza.delta.offlinevideo.ui.model

/**
 * Represents a season within a list of seasons that can be expanded into more items.
 *
 * @param title a string representation of the season number
 */
open class DownloadSeasonItem(title: String) : DownloadItem(title, title = title) {
    /**
     * The title is both id and title, so two seasons with the same number label are one item.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadSeasonItem) {
            return false
        }
        return super.areItemsTheSame(other)
    }

    /**
     * Since id and title are the same string, contents change only if data differs.
     */
    override fun areContentsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadSeasonItem) {
            return false
        }
        return super.areContentsTheSame(other)
    }
}
