/*
 * Handles a download tap on a video item. An item that cannot be downloaded gets a toast, and
 * nothing else happens. Otherwise the download view model's request result is observed on the main
 * thread. An item not yet downloaded is reported to the event handler, then started with the queue
 * limit from the download settings, and its new status is pushed to the tray. Any other status
 * opens the download popup with the fragment's menu helper and callbacks.
 */
package com.privoza.delta.detailscreenredesign.header

import android.widget.Toast
import androidx.lifecycle.Observer
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DEFAULT_TOAST_DURATION_IN_MILLISECONDS
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class DownloadVideoItemObserver(private val fragment: DetailHeaderFragment) : Observer<VideoItem> {

    override fun onChanged(videoItem: VideoItem) {
        if (!videoItem.isDownloadable) {
            Toast.makeText(fragment.context, R.string.unavailable_download_content_text, DEFAULT_TOAST_DURATION_IN_MILLISECONDS.toInt()).show()
            return
        }
        // Binding to DESTROY_VIEW ends the subscription once the fragment's view is torn down, and
        // errors are only logged.
        safeLet(videoItem, fragment.downloadVideoViewModel) { item, viewModel ->
            viewModel.handleDownloadClicked(item)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe({ downloadRequestData ->
                    val engineStatus = downloadRequestData.engineStatus
                    when (val downloadStatus = viewModel.getDownloadStatusOf(item.id, engineStatus)) {
                        is VideoItemDownloadStatus.NotDownloaded -> {
                            fragment.detailScreenEventHandler.onDetailDownloadVideoClicked(item.name)
                            viewModel.startDownload(item, downloadRequestData.downloadsSettings.queueLimit)
                            // The status is read again after startDownload so that the tray shows
                            // the state the start produced, not the NotDownloaded it began from.
                            val updatedDownloadStatus = viewModel.getDownloadStatusOf(item.id, engineStatus)
                            fragment.detailScreenViewModel?.updateDownloadTrayState(item.id, updatedDownloadStatus)
                        }
                        else -> fragment.showDownloadPopup(item.id, fragment.downloadMenuHelper, downloadStatus, fragment.menuCallbacks, item.name)
                    }
                }, { Timber.e(it) })
        }
    }
}
