/*
 * Builds the shows download view model from injected repositories, a string provider and network
 * state, so the view model can take constructor arguments.
 */
package com.privoza.delta.downloads.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepository
import com.privoza.delta.offlinevideo.OfflineVideoRepository

class OfflineDownloadShowsViewModelFactory(
    private val offlineDownloadItemsRepository: OfflineDownloadItemsRepository,
    private val networkStateLiveData: LiveData<Boolean>,
    private val stringProvider: StringProvider,
    private val offlineVideoRepo: OfflineVideoRepository
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns an OfflineDownloadShowsViewModel, cast unchecked to T,
     * so this factory suits only requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val offlineDownloadShowsViewModel = OfflineDownloadShowsViewModel(
            offlineDownloadItemsRepository = offlineDownloadItemsRepository,
            networkStateLiveData = networkStateLiveData,
            stringProvider = stringProvider,
            offlineVideoRepo = offlineVideoRepo
        )
        return offlineDownloadShowsViewModel as T
    }
}
