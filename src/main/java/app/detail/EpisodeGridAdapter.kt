/*
 * Grid adapter with an empty collection title that uses the episode layout for every non-loading
 * row, whatever the item's type. Loading positions keep the base view type.
 */
package app.detail

import android.view.LayoutInflater
import app.epg.items.Clock2
import app.resources15.LayoutIds
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import network.Single

class EpisodeGridAdapter(
    inflater: LayoutInflater,
    networkManager: Single<*>,
    playabilityStateSelector: PlayabilityStateSelector,
    videoItemClickListener: ItemGridAdapter.OnVideoItemClickListener,
    dateProvider: Clock2
) : ItemGridAdapter(dateProvider, inflater, networkManager, playabilityStateSelector, "", videoItemClickListener) {

    override fun getItemViewType(position: Int): Int {
        return if (showLoadingItem(position)) super.getItemViewType(position) else LayoutIds.item_detail_episode_grid
    }
}
