/*
 * Queries the download engine's current status and derives the given video item's download status
 * from it. That status is written into the detail view model's tray state on the main thread. The
 * subscription is returned so the caller can dispose of it.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class LoadInitialDownloadTrayState(private val fragment: DetailHeaderFragment) : (VideoItem, DownloadVideoViewModel) -> Disposable? {

    override fun invoke(videoItem: VideoItem, downloadVideoViewModel: DownloadVideoViewModel): Disposable? =
        downloadVideoViewModel.getCurrentEngineStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(
                { currentEngineStatus ->
                    val downloadStatus = downloadVideoViewModel.getDownloadStatusOf(videoItem.id, currentEngineStatus)
                    fragment.detailScreenViewModel?.updateDownloadTrayState(videoItem.id, downloadStatus)
                },
                {
                    // Errors are only logged, so the tray state stays unchanged.
                    Timber.e(it)
                }
            )
}
