/*
 * Turns the EPG feed provider's screens into grid video items and passes refresh requests straight
 * through to that provider. Each read of epgItems builds a new Observable mapped from
 * getEpgFeed().
 */
package com.privoza.delta.epg.listingsfeed

import com.privoza.delta.epg.feedprovider.IEpgFeedProvider
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter
import app.epg.grid.EpgGridVideoItem
import com.privoza.delta.modeladaptation.epg.model.EpgScreen
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Observable
import javax.inject.Inject

class EgpGridVideoItemProviderImpl @Inject constructor(
        private val feedProvider: IEpgFeedProvider,
        private val adapter: EpgGridVideoItemAdapter
) : EgpGridVideoItemProvider {

    /**
     * A getter, not a stored field, so every access maps a fresh getEpgFeed() call.
     */
    override val epgItems: Observable<List<EpgGridVideoItem>>
        get() = feedProvider.getEpgFeed()
                .map(::adaptToEpgItems)

    override fun requestRefreshEpg(force: Boolean, page: Int) {
        feedProvider.requestRefreshEpg(force, page)
    }

    /**
     * Flattens the VideoItem members of each non-null panel, in panel order, into adapted grid
     * items. Other item types are dropped, and each item's live entitlement is handed to the
     * adapter.
     */
    private fun adaptToEpgItems(epgScreen: EpgScreen): List<EpgGridVideoItem> {
        return epgScreen.liveTvScreen.panels.members
                .asSequence()
                .filterNotNull()
                .map { it.items.members.filterIsInstance<VideoItem>() }
                .flatten()
                .map { adapter.adapt(it, it.isUserAuthEntitledLive()) }
                .toList()
    }
}
