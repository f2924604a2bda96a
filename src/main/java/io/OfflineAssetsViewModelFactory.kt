/*
 * Creates OfflineAssetsViewModel from the constructor arguments it stores, passing them through in
 * the same order.
 */
package io

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.download.model.OfflineManager
import app.downloads.DownloadItemSource
import com.privoza.delta.common.ContentRepository
import ui.tiles.ButtonTile

class OfflineAssetsViewModelFactory(
    private val assetIds: MutableList<String>,
    private val offlineDownloadItemsRepository: DownloadItemSource,
    private val networkStateLiveData: LiveData<Boolean>,
    private val bottomButton: ButtonTile,
    private val isSelectable: Boolean,
    private val offlineVideoRepository: OfflineManager,
    private val bookmarkManager: ContentRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. The unchecked cast is erased, so asking for another ViewModel type
     * fails with ClassCastException where the result is used. Every created view model shares this
     * same assetIds list instance, so their addAsset and removeAsset calls change it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return OfflineAssetsViewModel(assetIds, offlineDownloadItemsRepository, networkStateLiveData, bottomButton, isSelectable, offlineVideoRepository, bookmarkManager, schedulerProvider) as T
    }
}
