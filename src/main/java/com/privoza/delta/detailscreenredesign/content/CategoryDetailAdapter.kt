/*
 * Adapts the shared detail adapter for category screens by giving every row that is not a loading
 * row the episode grid layout. Because it picks the layout without checking the item type,
 * non-video items also get episode holders. No collection title is passed, so the parent's empty
 * default is used.
 */
package com.privoza.delta.detailscreenredesign.content

import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.common.DateProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager

import io.reactivex.Single

@StabilityInferred(parameters = 0)
class CategoryDetailAdapter constructor(
    inflater: LayoutInflater,
    networkManager: Single<NetworkManager>,
    playabilityStateSelector: PlayabilityStateSelector,
    videoItemClickListener: DetailAdapter.VideoItemClickListener,
    dateProvider: DateProvider
) : DetailAdapter(
    dateProvider,
    inflater,
    networkManager,
    playabilityStateSelector,
    videoItemClickListener = videoItemClickListener
) {
    /**
     * Loading positions keep the parent's view type; any other position maps to the episode grid,
     * and onCreateViewHolder in the parent turns that into an EpisodeViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showLoadingItem(position)) {
            super.getItemViewType(position)
        } else {
            R.layout.item_detail_episode_grid
        }
    }
}
