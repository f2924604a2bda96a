/*
 * Holds the list of downloaded episodes for a set of asset ids and keeps it current. Loading goes
 * through the items repository and pushes successful results into the base class's list, which is
 * exposed as offlineEpisodes. Nothing is loaded at construction, so callers must call
 * loadOfflineEpisodeList first. Adding or deleting an id edits the shared id list and reloads, and
 * each bookmark update also reloads while any ids remain.
 */
package com.privoza.delta.downloads.viewmodel

import androidx.lifecycle.LiveData
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepository
import com.privoza.delta.downloads.toVideoSession
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadButtonItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.videoplayer.videosession.VideoSession
import io.reactivex.disposables.Disposable
import timber.log.Timber

class OfflineDownloadEpisodesViewModel(
    private val assetIds: MutableList<String>,
    private val offlineDownloadItemsRepository: OfflineDownloadItemsRepository,
    networkStateLiveData: LiveData<Boolean>,
    override val bottomButton: DownloadButtonItem,
    private val displaySeasons: Boolean = false,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val bookmarkManager: VideoBookmarkManager,
    private val schedulerProvider: SchedulerProvider,
) : OfflineDownloadViewModel(networkStateLiveData) {

    private var bookmarkDisposable: Disposable? = null
    val offlineEpisodes: LiveData<List<DownloadItem>> get() = this.itemListWithBottomButton

    init {
        checkForVideoBookmarkUpdate()
    }

    fun loadOfflineEpisodeList() {
        // Non-success statuses skip updateItems, so the list last pushed stays as it was.
        when (val result = offlineDownloadItemsRepository.retrieveDownloadedItemsForShows(assetIds, displaySeasons)
        ) {
            is Status.Success -> updateItems(result.model)
            else -> Unit
        }
    }

    fun deleteAsset(assetId: String) {
        // Reloads even when the id was not in the list.
        this.assetIds.remove(assetId)
        loadOfflineEpisodeList()
    }

    fun addAsset(assetId: String) {
        if (!this.assetIds.contains(assetId)) {
            this.assetIds.add(assetId)
            loadOfflineEpisodeList()
        }
    }

    private fun checkForVideoBookmarkUpdate() {
        // Bookmark events are subscribed on the io scheduler and handled on the ui one. The
        // disposable is released in onCleared.
        bookmarkDisposable = bookmarkManager.onVideoBookmarkUpdated()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { if (assetIds.isNotEmpty()) loadOfflineEpisodeList() },
                { e -> Timber.e(e, "Error on checkForVideoBookmarkUpdate()") }
            )
    }

    fun getVideoSession(assetId: String): VideoSession.PlayOfflineVideo? {
        // Throws IllegalArgumentException when the repository has no asset for the id.
        val offlineAsset = requireNotNull(offlineVideoRepository.getByAssetId(assetId)) {
            "asset missing for $assetId"
        }
        return offlineAsset.toVideoSession(bookmarkManager)
    }

    override fun onCleared() {
        bookmarkDisposable?.dispose()
        super.onCleared()
    }
}
