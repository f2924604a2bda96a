/*
 * Refreshes the download tray by taking the engine status from getNewEngineStatus. It derives the
 * video item's download status from that and writes it to the detail view model on the main
 * thread.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class RefreshDownloadTrayStatus(private val fragment: DetailHeaderFragment) : (VideoItem, DownloadVideoViewModel) -> Disposable? {

    /**
     * The subscription lasts until the fragment's DESTROY event, and the returned Disposable lets
     * the caller end it sooner.
     */
    override fun invoke(videoItem: VideoItem, downloadVideoViewModel: DownloadVideoViewModel): Disposable? =
        downloadVideoViewModel.getNewEngineStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(
                { newEngineStatus ->
                    val assetId = videoItem.id
                    val currentStatus = downloadVideoViewModel.getDownloadStatusOf(assetId, newEngineStatus)
                    // The update is skipped when the fragment has no view model.
                    fragment.detailScreenViewModel?.updateDownloadTrayState(assetId, currentStatus)
                },
                {
                    Timber.e(it)
                }
            )
}
