/*
 * Turns the feed provider's EPG screen stream into two derived streams: an error state and a flat
 * list of grid items. Each emission of epgFeed is mapped on its own, so both outputs follow the
 * same source. Calls to applyState are passed straight through to the provider.
 */
package app.epg3

import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter
import com.privoza.delta.modeladaptation.epg.model.EpgScreen
import com.privoza.delta.network.model.shared.item.VideoItem
import app.epg2.FeedProvider
import io.reactivex.Observable
import qx.EpgViewModel
import qx.ErrorState
import app.epg.grid.EpgGridVideoItem

class EpgFeedViewModel(
    private val feedProvider: FeedProvider,
    private val adapter: EpgGridVideoItemAdapter
) : EpgViewModel {

    /**
     * A null screen error maps to NoError; any other error is wrapped in Failure.
     */
    override val error: Observable<ErrorState> = feedProvider.epgFeed.map {
        val error = it.liveTvScreen.error
        if (error == null) {
            ErrorState.NoError
        } else {
            ErrorState.Failure(error)
        }
    }

    override fun applyState(enabled: Boolean, state: Int) =
        feedProvider.applyState(enabled, state)

    override fun getEpgItems(): Observable<List<EpgGridVideoItem>> =
        feedProvider.epgFeed.map(::adaptToEpgItems)

    /**
     * Null panels and non-video items are dropped, and panel order is kept. For example, panels [A
     * with two videos and one other item, null, B with one video] yield three grid items. Each
     * item's own isUserAuthEntitledLive flag is passed to the adapter.
     */
    private fun adaptToEpgItems(screen: EpgScreen): List<EpgGridVideoItem> {
        return screen.liveTvScreen.panels.members
            .asSequence()
            .filterNotNull()
            .map { it.items.members }
            .flatMap { it.filterIsInstance<VideoItem>() }
            .map { adapter.adapt(it, it.isUserAuthEntitledLive) }
            .toList()
    }
}
