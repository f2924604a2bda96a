package com.privoza.delta.downloads

/**
 * Listener interface for paging the download overlay.
 */
interface DownloadOverlayListener {
    /**
     * Requests loading of the next page.
     *
     * @param url address of the next page
     */
    fun loadNextPage(url: String)

}
