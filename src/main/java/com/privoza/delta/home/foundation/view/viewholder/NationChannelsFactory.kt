/*
 * Picks the channel row view holder by device type: tablets get ChannelsViewHolder and other
 * devices get ChannelsStackedViewHolder, both built by their factory functions with the same
 * listener and NavControllerProvider.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.common.util.isTablet
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.fragment.HomeFragment

object NationChannelsFactory {

    fun create(parent: ViewGroup,
               onChannelClickedListener: HomeFragment.OnHomeCategoryFragmentListener?,
               navControllerProvider: NavControllerProvider): RecyclerView.ViewHolder {
        // The check reads the parent's resources on every call, so each new holder follows the
        // current configuration.
        return if (parent.resources.isTablet()) {
            ChannelsViewHolder.factory(parent, onChannelClickedListener, navControllerProvider)
        } else {
            ChannelsStackedViewHolder.factory(parent, onChannelClickedListener, navControllerProvider)
        }
    }
}
