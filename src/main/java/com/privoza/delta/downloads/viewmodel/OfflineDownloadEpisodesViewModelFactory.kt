/*
 * Supplies OfflineDownloadEpisodesViewModel instances to the lifecycle ViewModelProvider,
 * forwarding every constructor argument it was given unchanged.
 */
package com.privoza.delta.downloads.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepository
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadButtonItem

/**
 * The asset id list is handed over by reference, so every view model created here edits this same
 * list.
 */
class OfflineDownloadEpisodesViewModelFactory(
    private val assetIds: MutableList<String>,
    private val offlineDownloadItemsRepository: OfflineDownloadItemsRepository,
    private val networkStateLiveData: LiveData<Boolean>,
    private val bottomButton: DownloadButtonItem,
    private val displaySeasons: Boolean = false,
    private val offlineVideoRepository: OfflineVideoRepository,
    private val bookmarkManager: VideoBookmarkManager,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {
    /**
     * modelClass is not inspected; an OfflineDownloadEpisodesViewModel is built on each call and
     * cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OfflineDownloadEpisodesViewModel(
            assetIds,
            offlineDownloadItemsRepository,
            networkStateLiveData,
            bottomButton,
            displaySeasons,
            offlineVideoRepository,
            bookmarkManager,
            schedulerProvider
        ) as T
    }
}
