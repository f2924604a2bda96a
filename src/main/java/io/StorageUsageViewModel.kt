/*
 * Gives the storage screen its downloaded tiles sorted by title, a primary button shown while
 * online, and storage usage figures. refreshStorageItems loads the items from the download
 * repository on the IO dispatcher and passes them to the base class, whose mediator is exposed as
 * the item stream. The usage methods read the offline manager on the IO dispatcher and count
 * assets in the tiles currently published.
 */
package io

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.download.model.OfflineManager
import app.downloads.DownloadItemSource
import app.result.Status2.SuccessStatus
import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.privoza.delta.offlinevideo.ui.utils.DownloadSizeFormatter
import ui.tiles.BaseTile
import ui.tiles.PrimaryButtonTile
import ui.tiles.ShowAssetTile

class StorageUsageViewModel(
    private val offlineDownloadItemsRepository: DownloadItemSource,
    networkStateLiveData: LiveData<Boolean>,
    private val stringProvider: StringProvider,
    private val offlineVideoRepo: OfflineManager
) : NetworkAwareViewModel(networkStateLiveData) {
    companion object {
        const val SPAN_COUNT = 8
    }

    override val bottomButton: PrimaryButtonTile
    private val storageFormatter: DownloadSizeFormatter

    init {
        // Uses the shows call-to-action text and falls back to the browse-shows string when that
        // resource is empty.
        val label = stringProvider.getString(StringResources.downloadScreen_showsCTA)
        bottomButton = if (label.isNotEmpty()) {
            PrimaryButtonTile(label)
        } else {
            PrimaryButtonTile(stringProvider.getString(StringResources.download_browse_shows))
        }
        storageFormatter = DownloadSizeFormatter()
    }

    fun getItemsLiveData(): LiveData<List<BaseTile>> {
        return mediator
    }

    /**
     * Returns per-mille, not percent: 200 used and 800 available gives 200 / 1000 * 1000 = 200. If
     * both are zero, the ratio is NaN and toInt yields 0.
     */
    suspend fun getUsedPercent(): Int {
        return withContext(Dispatchers.IO) {
            val used = offlineVideoRepo.getStorageUsed().toFloat()
            val total = used + offlineVideoRepo.getAvailableSpace()
            ((used / total) * 1000).toInt()
        }
    }

    suspend fun buildStorageLabel(): String {
        return withContext(Dispatchers.IO) {
            val usedStr = storageFormatter.getFormattedDownloadSize(stringProvider, offlineVideoRepo.getStorageUsed().toFloat())
            // This figure is the free space, not used plus free, and it fills the {available}
            // placeholder.
            val totalStr = storageFormatter.getFormattedDownloadSize(stringProvider, offlineVideoRepo.getAvailableSpace().toFloat())
            val items = mediator.value
            var numItems = 0
            items?.apply {
                forEach {
                    if (it is ShowAssetTile) {
                        // Only ShowAssetTile entries count, and each adds its assetCount; the
                        // button tile and other tiles add nothing.
                        numItems += it.assetCount
                    }
                }
            }
            val labelToFormat = stringProvider.getString(StringResources.downloadScreen_status)
            // The singular wording is chosen only for exactly one item, so zero uses the plural.
            val item = stringProvider.getString(
                if (numItems == 1) StringResources.downloadScreen_statusItemSingular else StringResources
                    .downloadScreen_statusItemPlural
            )
            // The placeholder template is used only when both strings are non-empty; otherwise the
            // format resource receives the count, the used size and the available size.
            return@withContext if (labelToFormat.isNotEmpty() && item.isNotEmpty())
                labelToFormat.replace("{number_of_items}", numItems.toString())
                    .replace("{item}", item)
                    .replace("{used}", usedStr)
                    .replace("{available}", totalStr)
            else
                stringProvider.getFormattedString(StringResources.downloads_space_fmt, numItems, usedStr, totalStr)
        }
    }

    fun refreshStorageItems() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                sortItems()
            }
        }
    }

    fun sortItems() {
        val items = offlineDownloadItemsRepository.getAllItems()
        // Any status other than success leaves the current list unchanged.
        if (items is SuccessStatus<*>) {
            @Suppress("UNCHECKED_CAST")
            setItems((items.value as List<BaseTile>).sortedWith(TitleComparator()))
        }
    }

    private class TitleComparator : Comparator<BaseTile> {
        override
        fun compare(first: BaseTile, second: BaseTile): Int {
            return compareValues(first.title, second.title)
        }
    }
}
