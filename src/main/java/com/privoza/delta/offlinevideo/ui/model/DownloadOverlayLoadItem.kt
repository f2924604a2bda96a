package com.privoza.delta.offlinevideo.ui.model

/**
 * Represents a Loading item in the offline download list.
 *
 * @param url string url for an id
 */
class DownloadOverlayLoadItem(val url: String) : DownloadItem(url) {
    /**
     * The url is passed as the id, so items are the same when their urls match.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadOverlayLoadItem) {
            return false
        }
        return super.areItemsTheSame(other)
    }

    override fun areContentsTheSame(other: DownloadItem): Boolean {
        // url is also the id, so this url check repeats the one inside the parent.
        if (other !is DownloadOverlayLoadItem || other.url != url) {
            return false
        }
        return super.areContentsTheSame(other)
    }
}
