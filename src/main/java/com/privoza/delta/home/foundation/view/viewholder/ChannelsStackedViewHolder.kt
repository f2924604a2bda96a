/*
 * Shows a title above a three-column grid of channel tiles, with a nested
 * NationChannelsStackedAdapter drawing the tiles. factory inflates the row layout. init wires the
 * grid, the adapter and the spacing once per holder. bind then sets the title and submits at most
 * six items, and models that are not a CollectionItemsViewModel are ignored.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.adapter.NationChannelsStackedAdapter
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel

@StabilityInferred(parameters = 0)
class ChannelsStackedViewHolder(
    itemView: View,
    onChannelClickedListener: HomeFragment.OnHomeCategoryFragmentListener?,
    private val navControllerProvider: NavControllerProvider
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {
    companion object {
        fun factory(
            parent: ViewGroup,
            onChannelClickedListener: HomeFragment.OnHomeCategoryFragmentListener?,
            navControllerProvider: NavControllerProvider
        ) = ChannelsStackedViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_nation_channels_stacked, parent, false),
            onChannelClickedListener,
            navControllerProvider
        )
    }

    private val titleView = itemView.findViewById<TextView>(R.id.home_category_nation_channels_title)
    private val recyclerView =
        itemView.findViewById<RecyclerView>(R.id.home_category_nation_channels_stacked)
    /**
     * Each holder owns its nested adapter and passes it the click listener and the navigation
     * provider.
     */
    private val nationChannelsStackedAdapter = NationChannelsStackedAdapter(
        onChannelClickedListener,
        navControllerProvider
    )

    init {
        // The span count is 3, so the maximum of six tiles fills two rows of three.
        recyclerView.layoutManager = GridLayoutManager(itemView.context, 3)
        recyclerView.adapter = nationChannelsStackedAdapter
        // The decoration is added in init rather than in bind, so it is added only once; adding it
        // on every bind would stack the padding.
        recyclerView.addItemDecoration(
            PaddingItemDecoration(
                itemView.resources.getDimensionPixelSize(R.dimen.home_category_nation_channel_icon_inside_spacing)
            )
        )
    }

    override fun bind(viewModel: ViewModel) {
        (viewModel as? CollectionItemsViewModel)?.let {
            titleView.text = it.title
            // Only the first six items are kept: 9 items give six tiles, and 4 items give four.
            // submitList compares the new list with the previous one through the adapter's DIFFER.
            nationChannelsStackedAdapter.submitList(
                it.collectionItemViewModels.take(6)
            )
        }
    }
}
