/*
 * Turns an up-next panel response and an optional browse template into one video item for an end
 * card, then exposes that item's display fields as separate LiveData. The panel status and the
 * template are combined with zip. The success model goes through a BrowseItemAdapter, and the
 * first video item it yields becomes browseVideoItem. Every other LiveData maps browseVideoItem,
 * so each one is null when no item exists. The Factory carries the constructor arguments so a
 * ViewModelProvider can build the view model.
 */
package com.privoza.delta.watch.ui.app.endcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItemAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplate
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.common.model.Status
import com.privoza.delta.commonuilib.extension.zip
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.network.model.upnext.UpNextPanel

class EndCardViewModel(
        upNextPanel: LiveData<Status<UpNextPanel>>,
        stringProvider: StringProvider,
        dateFormatter: DateFormatter,
        videoBookmarkManager: VideoBookmarkManager,
        browseWhileWatchingTemplate: LiveData<BrowseWhileWatchingTemplate?>,
        isMvpdAuthenticated: Boolean
) : ViewModel() {

    /**
     * Built once per view model and reused for every new panel or template value.
     */
    private val browseItemAdapter: BrowseItemAdapter = BrowseItemAdapter(dateFormatter, stringProvider, videoBookmarkManager = videoBookmarkManager)

    // A non-success status still goes through the adapter, with no panel
    val browseVideoItem: LiveData<BrowseVideoItem?> = upNextPanel.zip(browseWhileWatchingTemplate).map { data ->
        data?.let { (upNextPanelResponse, browseWhileWatchingTemplate) ->
            adaptUpNextPanel((upNextPanelResponse as? Status.Success)?.model, browseWhileWatchingTemplate, isMvpdAuthenticated).firstOrNull()
        }
    }

    /**
     * Each field below maps browseVideoItem and passes null through unchanged, so a missing item
     * clears every field at once.
     */
    val title: LiveData<String?> = browseVideoItem.map { data ->
        data?.let { browseVideoItem ->
            updateTitle(browseVideoItem)
        }
    }
    val subtitle: LiveData<String?> = browseVideoItem.map { data ->
        data?.let { browseVideoItem ->
            updateSubtitle(browseVideoItem)
        }
    }
    val thumbnailImageUrl: LiveData<String?> = browseVideoItem.map { data ->
        data?.let { browseVideoItem ->
            updateThumbnailImageUrl(browseVideoItem)
        }
    }
    val networkLogoUrl: LiveData<String?> = browseVideoItem.map { data ->
        data?.let { browseVideoItem ->
            updateNetworkLogoUrl(browseVideoItem)
        }
    }
    val watchedPercent: LiveData<WatchedPercent?> = browseVideoItem.map { data ->
        data?.let { browseVideoItem ->
            updateWatchedPercent(browseVideoItem)
        }
    }
    val lockedIconVisibility: LiveData<Int?> = browseVideoItem.map { data ->
        data?.let { browseVideoItem ->
            updateLockedIconVisibility(browseVideoItem)
        }
    }
    val viewAlphaResId: LiveData<Int?> = browseVideoItem.map { data ->
        data?.let { browseVideoItem ->
            updateViewAlphaResId(browseVideoItem)
        }
    }

    /**
     * Only BrowseVideoItem entries from the adapter output are kept. Logos on thumbnails stay off
     * until a template arrives, because enableLogosOnThumbnails then defaults to false.
     */
    private fun adaptUpNextPanel(upNextPanel: UpNextPanel?, browseWhileWatchingTemplate: BrowseWhileWatchingTemplate?, isMvpdAuthenticated: Boolean) = browseItemAdapter.adapt(upNextPanel, isMvpdAuthenticated, browseWhileWatchingTemplate?.enableLogosOnThumbnails ?: false)
            .filterIsInstance<BrowseVideoItem>()

    private fun updateTitle(browseVideoItem: BrowseVideoItem): String = browseVideoItem.title

    /**
     * A missing subtitle becomes an empty string, so a present item always yields a non-null
     * subtitle, while the thumbnail URL below may stay null.
     */
    private fun updateSubtitle(browseVideoItem: BrowseVideoItem): String = browseVideoItem.subTitle ?: ""

    private fun updateThumbnailImageUrl(browseVideoItem: BrowseVideoItem): String? = browseVideoItem.imageUrl

    /**
     * Uses the same empty-string fallback as the subtitle when the item has no network logo.
     */
    private fun updateNetworkLogoUrl(browseVideoItem: BrowseVideoItem): String = browseVideoItem.networkLogoUrl ?: ""

    /**
     * Progress is reported as Valid only when percentWatched falls inside
     * VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE; any value outside that range becomes Invalid.
     */
    private fun updateWatchedPercent(browseVideoItem: BrowseVideoItem): WatchedPercent = when {
        browseVideoItem.percentWatched in VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE -> WatchedPercent.Valid(browseVideoItem.percentWatched)
        else -> WatchedPercent.Invalid
    }

    /**
     * This and the alpha below are both read from the item's playabilityState, so they reflect the
     * same state.
     */
    private fun updateLockedIconVisibility(browseVideoItem: BrowseVideoItem): Int = browseVideoItem.playabilityState.lockedIconVisibility()

    private fun updateViewAlphaResId(browseVideoItem: BrowseVideoItem): Int = browseVideoItem.playabilityState.itemViewAlphaResId()

    /**
     * Holds the constructor arguments so a ViewModelProvider can create the view model, with the
     * panel and template sources supplied by the caller.
     */
    class Factory(
            private val upNextPanel: LiveData<Status<UpNextPanel>>,
            private val stringProvider: StringProvider,
            private val dateFormatter: DateFormatter,
            private val videoBookmarkManager: VideoBookmarkManager,
            private val browseWhileWatchingTemplate: LiveData<BrowseWhileWatchingTemplate?>,
            private val isMvpdAuthenticated: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {

        // Returns a new EndCardViewModel from the stored arguments, whatever modelClass is passed
        // in.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EndCardViewModel(upNextPanel, stringProvider, dateFormatter, videoBookmarkManager, browseWhileWatchingTemplate, isMvpdAuthenticated) as T
        }
    }
}
