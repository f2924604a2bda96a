/*
 * Callbacks for the download popup menu in the detail header. Retry marks the asset as queued and
 * delete marks it as not downloaded. Both write the new status into the download tray state held
 * by the fragment's view model.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks

class DetailHeaderMenuCallbacks(private val fragment: DetailHeaderFragment) : DownloadPopupMenuCallbacks {
    override fun onPauseDownload() {
    }

    override fun onResumeDownload() {
    }

    override fun onRetryDownload(assetId: String) {
        // The safe call skips the update when the fragment has no view model.
        fragment.detailScreenViewModel?.updateDownloadTrayState(
            assetId,
            VideoItemDownloadStatus.Queued()
        )
    }

    override fun onDeleteDownload(assetId: String) {
        fragment.detailScreenViewModel?.updateDownloadTrayState(
            assetId,
            VideoItemDownloadStatus.NotDownloaded()
        )
    }
}
