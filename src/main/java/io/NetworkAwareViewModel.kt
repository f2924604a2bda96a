/*
 * Keeps a list of tiles for display and adds or removes a bottom button tile as a network-state
 * LiveData switches between online and offline. New lists and network changes both feed one
 * MediatorLiveData. Each one rewrites the shared items buffer through applyNetworkChange and then
 * publishes that buffer again. Subclasses supply the button and push new lists with setItems.
 */
package io

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.tiles.BaseTile
import ui.tiles.ButtonTile
import ui.tiles.PrimaryButtonTile
import com.privoza.delta.common.util.safeLet

abstract class NetworkAwareViewModel(
    private val networkStateLiveData: LiveData<Boolean>
) : ViewModel() {

    abstract val bottomButton: ButtonTile?

    private var pendingAdded: Boolean = false
    protected val mediator: MediatorLiveData<List<BaseTile>> = MediatorLiveData()
    private val itemsLiveData: MutableLiveData<List<BaseTile>> = MutableLiveData()
    /**
     * Working buffer behind the published list: it holds the latest items and, while pendingAdded
     * is set, the button added at the end.
     */
    private val items: ArrayList<BaseTile> = arrayListOf()

    val networkState: LiveData<Boolean>
        get() = networkStateLiveData

    init {
        // A network change is published again only when the buffer actually changed, so repeated
        // online values do not emit again.
        mediator.addSource(networkStateLiveData) { isOnline ->
            isOnline?.apply {
                if (applyNetworkChange(this, bottomButton)) {
                    mediator.value = items
                }
            }
        }
        mediator.addSource(itemsLiveData) { items ->
            items?.let {
                this@NetworkAwareViewModel.items.clear()
                // A fresh list never contains the added button, so the flag is reset before the
                // button can be added again.
                pendingAdded = false
                this@NetworkAwareViewModel.items.addAll(it)
            }
            safeLet(items, networkStateLiveData.value) { _, isOnline ->
                applyNetworkChange(isOnline, bottomButton)
                mediator.value = this@NetworkAwareViewModel.items
            }
        }
    }

    /**
     * postValue keeps only the last value when several posts arrive before the main thread runs,
     * so earlier lists can be dropped.
     */
    fun setItems(items: List<BaseTile>) {
        // may be called from a background dispatcher; the list is copied and applied on the main thread
        itemsLiveData.postValue(items.toList())
    }

    /**
     * Returns true when the buffer changed. Example: going online turns items [A, B] into [A, B,
     * button]; going offline then removes the first ButtonTile, giving [A, B]. An empty list with
     * a PrimaryButtonTile stays empty.
     */
    private fun applyNetworkChange(isOnline: Boolean, buttonTile: ButtonTile?): Boolean {
        when {
            (items.isEmpty() && buttonTile is PrimaryButtonTile) -> return false
            isOnline -> {
                if (!pendingAdded) {
                    buttonTile?.let {
                        items.add(it)
                        pendingAdded = true
                        return true
                    }
                }
            }
            pendingAdded -> {
                for (item in items) {
                    // remove the button tile that was added while online
                    if (item is ButtonTile) {
                        items.remove(item)
                        pendingAdded = false
                        return true
                    }
                }
            }
        }
        return false
    }
}
