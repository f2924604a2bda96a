/*
 * Presents downloaded shows sorted by title, with a browse button appended by the base class, plus
 * a storage status line and a usage meter. Loading fetches shows on the IO dispatcher and passes
 * them to updateItems, which publishes them through offlineShowsList. The header counts episodes
 * from that published list, so it reflects the last load. The header and the meter both read used
 * and remaining storage from the offline video repository.
 */
package com.privoza.delta.downloads.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.repository.OfflineDownloadItemsRepository
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadBrowseItem
import com.privoza.delta.offlinevideo.ui.model.DownloadButtonItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem
import com.privoza.delta.offlinevideo.ui.utils.DownloadSizeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Placeholders in the downloadScreen_status template; the used-size placeholder is written inline
 * below.
 */
private const val COUNT_TEMPLATE = "{number_of_items}"
private const val UNIT_TEMPLATE = "{item}"
private const val AVAILABLE_SIZE_TEMPLATE = "{available}"

class OfflineDownloadShowsViewModel(
    private val offlineDownloadItemsRepository: OfflineDownloadItemsRepository,
    networkStateLiveData: LiveData<Boolean>,
    private val stringProvider: StringProvider,
    private val offlineVideoRepo: OfflineVideoRepository
) : OfflineDownloadViewModel(networkStateLiveData) {

    companion object {
        /**
         * Full-scale value for getDeviceSpaceUsedProgress, so a progress bar showing it needs the
         * same maximum.
         */
        const val SPACE_PROGRESS_MAX = 1000
    }

    private val browseButton: DownloadBrowseItem

    /**
     * Falls back to the generic browse label when the shows call-to-action string is empty.
     */
    init {
        val string = stringProvider.getString(R.string.downloadScreen_showsCTA)
        browseButton = if (string.isNotEmpty()) {
            DownloadBrowseItem(string)
        } else {
            DownloadBrowseItem(stringProvider.getString(R.string.download_browse_shows))
        }
    }

    private val downloadSizeFormatter = DownloadSizeFormatter()

    override val bottomButton: DownloadButtonItem
        get() = browseButton

    val offlineShowsList: LiveData<List<DownloadItem>>
        get() = itemListWithBottomButton

    fun loadOfflineShowsList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                loadOfflineShowsListSync()
            }
        }
    }

    /**
     * Blocks the caller; a non-success status leaves the current list unchanged.
     */
    fun loadOfflineShowsListSync() {
        val retrieveDownloadedShowsResponse = offlineDownloadItemsRepository.retrieveDownloadedShows()

        if (retrieveDownloadedShowsResponse is Status.Success) {
            val offlineShowsData = retrieveDownloadedShowsResponse.model.sortedBy { it.title }
            updateItems(offlineShowsData)
        }
    }

    suspend fun getInfoHeaderText(): String {
        return withContext(Dispatchers.IO) {
            val deviceUsedDataSize = offlineVideoRepo.getStorageUsed()
            val deviceUsedSize = downloadSizeFormatter.getFormattedDownloadSize(stringProvider, deviceUsedDataSize.toFloat())
            val availableSize = downloadSizeFormatter.getFormattedDownloadSize(
                stringProvider, offlineVideoRepo.getAllowableStorageRemaining().toFloat()
            )
            // Sums episodes, not shows, and skips the button entry: shows with 3 and 2 episodes
            // give 5 and the plural unit. With no list published yet, the count is 0.
            val itemCount = itemListWithBottomButton.value?.filterIsInstance<DownloadShowItem>()?.sumOf { it.numEpisodes } ?: 0
            val template = stringProvider.getString(R.string.downloadScreen_status)
            val unitTemplate = stringProvider.getString(
                if (itemCount == 1) R.string.downloadScreen_statusItemSingular
                else R.string.downloadScreen_statusItemPlural
            )
            // The placeholder template is used only if it and the unit string are both non-empty;
            // otherwise the format resource takes the count and the used and available sizes as
            // arguments.
            return@withContext if (template.isNotEmpty() && unitTemplate.isNotEmpty()) {
                template
                    .replace(COUNT_TEMPLATE, itemCount.toString())
                    .replace(UNIT_TEMPLATE, unitTemplate)
                    .replace("{used}", deviceUsedSize)
                    .replace(AVAILABLE_SIZE_TEMPLATE, availableSize)
            } else {
                stringProvider.getString(
                    R.string.downloads_space_fmt,
                    itemCount,
                    deviceUsedSize,
                    availableSize
                )
            }
        }
    }

    /**
     * Used storage over used plus remaining, scaled to SPACE_PROGRESS_MAX: 300 used and 700
     * remaining give 0.3, returned as 300. When both are zero the division yields NaN, which toInt
     * turns into 0.
     */
    suspend fun getDeviceSpaceUsedProgress(): Int = withContext(Dispatchers.IO) {
            val deviceUsedDataSize = offlineVideoRepo.getStorageUsed().toFloat()
            val availableStorage = offlineVideoRepo.getAllowableStorageRemaining().toFloat()
            val deviceSpaceUsedProgress = deviceUsedDataSize / (deviceUsedDataSize + availableStorage)
            (deviceSpaceUsedProgress * SPACE_PROGRESS_MAX).toInt()
        }

}
