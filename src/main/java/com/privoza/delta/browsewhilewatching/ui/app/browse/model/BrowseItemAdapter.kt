/*
 * Converts an up-next panel into an ordered list of browse items. For each member it classifies
 * the collection item type and works out its playability, then hands it to the sub-adapter for
 * that type. Members whose type has no sub-adapter are dropped.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel

/**
 * This will iterate through the [upNextPanel] and convert each PlayerScreenVideoItem to a BrowseItem
 * [upNextPanel] that does not include an UpNextPanel or is null will return an empty list
 */
class BrowseItemAdapter(dateFormatter: DateFormatter,
                        private val stringProvider: StringProvider,
                        private val playabilityStateSelector: PlayabilityStateSelector,
                        private val videoBookmarkManager: VideoBookmarkManager
) {

    /**
     * The sub-adapters are built once and reused for every conversion. The episode, movie and
     * special adapters share the same string provider and bookmark manager.
     */
    private val seriesEpisodeAdapter = BrowseSeriesEpisodeAdapter(stringProvider, videoBookmarkManager)
    private val browseMovieAdapter = BrowseMovieAdapter(stringProvider, videoBookmarkManager)
    private val specialEpisodeAdapter = BrowseSpecialEpisodeAdapter(stringProvider, videoBookmarkManager)
    private val clipAdapter = BrowseClipAdapter(dateFormatter)
    private val liveNowAdapter = BrowseLiveVideoAdapter(stringProvider)

    /**
     * A null panel or a null member list both give an empty list. mapNotNull keeps the panel order
     * and drops members that convert to null, so 6 members with one unsupported type give 5 items.
     */
    fun adapt(upNextPanel: UpNextPanel?, enableLogosOnThumbnails: Boolean): List<BrowseItem> =
        upNextPanel?.members?.mapNotNull { adapt(it, enableLogosOnThumbnails) }.orEmpty()


    private fun adapt(item: PlayerScreenVideoItem, enableLogosOnThumbnails: Boolean): BrowseItem? {

        // Playability comes from the item's auth entitlement and its player screen URL. This value
        // is passed to every branch except Live.
        val itemPlayabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(item.isUserAuthEntitled, item.playerScreenUrl)

        return when (CollectionItemType.getCollectionItemType(item)) {
            is CollectionItemType.Episode-> seriesEpisodeAdapter.adapt(item, itemPlayabilityState, enableLogosOnThumbnails)
            is CollectionItemType.Movie-> browseMovieAdapter.adapt(item, itemPlayabilityState, enableLogosOnThumbnails)
            is CollectionItemType.Special -> specialEpisodeAdapter.adapt(item, itemPlayabilityState, enableLogosOnThumbnails)
            is CollectionItemType.Clip -> clipAdapter.adapt(item, itemPlayabilityState, enableLogosOnThumbnails)
            is CollectionItemType.Live -> {
                // Live items get their playability from the live-specific entitlement and URL
                // fields, replacing the value computed above.
                val livePlayabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(item.isUserAuthEntitledLive, item.livePlayerScreenUrl)
                liveNowAdapter.adapt(item, livePlayabilityState, enableLogosOnThumbnails)
            }
            else -> null
        }
    }
}
