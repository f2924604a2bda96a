package com.privoza.delta.watch.ui.app.offline

/**
 * Retry and delete name the asset, while pause and resume take no asset and apply more widely.
 */
interface DownloadPopupMenuCallbacks {
    /** Callback for delete a download. */
    fun onDeleteDownload(assetId: String)
    /** Called when a retry download. */
    fun onRetryDownload(assetId: String)
    /**
     * Called when a pause download.
     */
    fun onPauseDownload()
    /**
     * Called when a resume download.
     */
    fun onResumeDownload()

}
