/*
 * Creates StorageUsageViewModel from the stored dependencies, passing them through in order.
 */
package io

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download.model.OfflineManager
import app.downloads.DownloadItemSource
import com.privoza.delta.common.StringProvider

class StorageUsageViewModelFactory(
    private val offlineDownloadItemsRepository: DownloadItemSource,
    private val networkStateLiveData: LiveData<Boolean>,
    private val stringProvider: StringProvider,
    private val offlineVideoRepo: OfflineManager
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. The erased unchecked cast means asking for any other ViewModel type
     * fails with ClassCastException only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return StorageUsageViewModel(offlineDownloadItemsRepository, networkStateLiveData, stringProvider, offlineVideoRepo) as T
    }
}
