package com.privoza.delta.downloads.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.offlinevideo.ui.model.DownloadBrowseItem
import com.privoza.delta.offlinevideo.ui.model.DownloadButtonItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem

/**
 * Publishes the item list with a bottom button appended while online and removed while offline.
 */
abstract class OfflineDownloadViewModel constructor(private val networkStateLiveData: LiveData<Boolean>) : ViewModel() {

    val networkState: LiveData<Boolean> get() = networkStateLiveData

    protected val itemListWithBottomButton = MediatorLiveData<List<DownloadItem>>()
    private val downloadItemList = MutableLiveData<List<DownloadItem>>()
    abstract val bottomButton: DownloadButtonItem

    private var hasBottomButton = false
    internal val items = mutableListOf<DownloadItem>()

    init {
        // A network change republishes the list only when the button was actually added or
        // removed.
        itemListWithBottomButton.addSource(networkStateLiveData) {
            it?.let {
                if (addOrRemoveBottomItemButtonIfNeeded(it, bottomButton)) {
                    itemListWithBottomButton.value = items
                }
            }
        }

        // New item lists are published only once the network state is known; until then the
        // mediator holds no value.
        itemListWithBottomButton.addSource(downloadItemList) {
            items.clear()
            hasBottomButton = false
            items.addAll(it)
            safeLet(it, networkStateLiveData.value) { _, isOnline ->
                addOrRemoveBottomItemButtonIfNeeded(isOnline, bottomButton)
                itemListWithBottomButton.value = items
            }
        }
    }

    /**
     * Returns true when items changed. An empty list never gets a button, and
     * hasBottomButton keeps at most one button in the list.
     */
    internal fun addOrRemoveBottomItemButtonIfNeeded(isOnline: Boolean, bottomButtonToAdd: DownloadButtonItem? = null): Boolean {
        // Empty list: no button (browse, or more episodes) until items are loaded.
        if (items.isEmpty() && bottomButtonToAdd != null) {
            return false
        }

        if (isOnline) {
            if (!hasBottomButton && bottomButtonToAdd != null) {
                items.add(bottomButtonToAdd)
                hasBottomButton = true
                return true
            }
        } else if (hasBottomButton) {
            items.find { it is DownloadButtonItem }?.let {
                items.remove(it)
                hasBottomButton = false
                return true
            }
        }

        return false
    }

    /**
     * Items are replaced on the main thread, where the flag is reset because clear() also drops
     * any button; postValue lets this run off the main thread, as loadOfflineShowsListSync does.
     */
    fun updateItems(newItems: List<DownloadItem>) {
        downloadItemList.postValue(newItems)
    }
}
