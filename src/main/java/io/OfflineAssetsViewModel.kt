/*
 * Shows tiles for a mutable set of asset ids and rebuilds them whenever ids are added or removed
 * or the bookmark stream emits. refreshState asks the download-item source for tiles matching the
 * current ids and passes them to the base setItems. It then emits NoAssets or HasAssets on
 * stateFlow. The bookmark subscription starts at construction, subscribes on the io scheduler and
 * delivers on the ui scheduler. onCleared disposes it. getAssetItem turns one offline asset into a
 * playback resume state.
 */
package io

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.download.model.OfflineManager
import app.downloads.DownloadItemSource
import app.result.Status2.SuccessStatus
import com.privoza.delta.common.ContentRepository
import download.createResumeState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import offline.OfflineAssetsState
import playback.session.PlaybackSession
import io.reactivex.disposables.Disposable
import ui.tiles.BaseTile
import ui.tiles.ButtonTile

class OfflineAssetsViewModel(
    private val assetIds: MutableList<String>,
    private val offlineDownloadItemsRepository: DownloadItemSource,
    networkStateLiveData: LiveData<Boolean>,
    override val bottomButton: ButtonTile,
    private val isSelectable: Boolean,
    private val offlineVideoRepository: OfflineManager,
    private val bookmarkManager: ContentRepository,
    private val schedulerProvider: SchedulerProvider
) : NetworkAwareViewModel(networkStateLiveData) {

    /**
     * Kept so onCleared can dispose the bookmark subscription.
     */
    private var subscription: Disposable? = null

    init {
        subscribeToBookmarks()
    }

    var stateFlow: MutableStateFlow<OfflineAssetsState> =
        MutableStateFlow(OfflineAssetsState.HasAssets)
        private set

    private fun subscribeToBookmarks() {
        subscription = bookmarkManager.client
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    // Bookmark updates do not rebuild the list while no asset ids are tracked.
                    if (assetIds.isNotEmpty()) {
                        refreshState()
                    }
                },
                {
                    // A stream error is only logged, and no further bookmark refreshes occur after
                    // it.
                    Logger2.error(it, "Error on checkForVideoBookmarkUpdate()")
                }
            )
    }

    /**
     * A duplicate id is ignored and causes no refresh.
     */
    fun addAsset(assetId: String) {
        if (!assetIds.contains(assetId)) {
            assetIds.add(assetId)
            refreshState()
        }
    }

    /**
     * Refreshes even when the id was not in the list.
     */
    fun removeAsset(assetId: String) {
        assetIds.remove(assetId)
        refreshState()
    }

    fun getItemsLiveData(): LiveData<List<BaseTile>> {
        return mediator
    }

    fun getAssetItem(assetId: String): PlaybackSession.PlayOfflineVideo {
        val asset = offlineVideoRepository.lookup(assetId)
        // Throws IllegalArgumentException when the offline manager has no asset for the id.
        require(asset != null) { "asset missing for $assetId" }
        return createResumeState(asset, bookmarkManager)
    }

    /**
     * A non-success status leaves both the tiles and stateFlow unchanged. A success with an empty
     * list emits NoAssets. The emit happens in viewModelScope because it is a suspend call.
     */
    fun refreshState() {
        val assetStatus = offlineDownloadItemsRepository.getItemsFor(
            assetIds,
            isSelectable
        )
        if (assetStatus is SuccessStatus<*>) {
            setItems(assetStatus.value)
            viewModelScope.launch {
                stateFlow.emit(
                    if (assetStatus.value.isEmpty()) OfflineAssetsState.NoAssets
                    else OfflineAssetsState.HasAssets
                )
            }
        }
    }

    override fun onCleared() {
        // Disposed before super.onCleared so no bookmark callback reaches a cleared view model.
        subscription?.dispose()
        super.onCleared()
    }
}
