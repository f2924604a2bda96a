/*
 * Handles taps in a download's popup menu. Pause, resume, retry and delete each call the matching
 * action on downloadVideoViewModel, then notify the optional callback. Retry and delete pass
 * assetId. Delete first reports the tap through eventHandler, with the page source and video
 * title.
 */
package com.privoza.delta.downloads

import android.view.MenuItem
import android.widget.PopupMenu
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.eventhandler.DownloadMenuEventHandler
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel

internal class DownloadPopupMenuListener(
    private val assetId: String,
    private val downloadVideoViewModel: DownloadVideoViewModel,
    private val callback: DownloadPopupMenuCallbacks?,
    private val popupSource: PageSource,
    private val videoTitle: String?
) : PopupMenu.OnMenuItemClickListener {

    private val eventHandler: DownloadMenuEventHandler = DownloadMenuEventHandler()

    /**
     * Returns true once one of the four actions has run. A null item gives a null ID, and that or
     * any other menu ID returns false, leaving the tap unhandled here.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val itemId = item?.itemId

        if (itemId == R.id.action_pause_download) {
            downloadVideoViewModel.pauseDownload()
            callback?.onPauseDownload()
            return true
        } else if (itemId == R.id.action_resume_download) {
            downloadVideoViewModel.resumeDownload()
            callback?.onResumeDownload()
            return true
        } else if (itemId == R.id.action_retry_download) {
            downloadVideoViewModel.retryDownload(assetId)
            callback?.onRetryDownload(assetId)
            return true
        } else if (itemId == R.id.action_delete_download) {
            eventHandler.onDeleteDownloadClicked(
                source = popupSource,
                videoTitle = videoTitle
            )

            downloadVideoViewModel.deleteDownload(assetId)
            callback?.onDeleteDownload(assetId)
            return true
        }

        return false
    }
}
