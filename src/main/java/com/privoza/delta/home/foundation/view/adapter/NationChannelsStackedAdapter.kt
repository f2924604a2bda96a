/*
 * Shows channel tiles in a RecyclerView list, one inflated tile per item. Lists passed to
 * submitList are compared through DIFFER, and onBindViewHolder hands each item to
 * StackedViewHolder.onBind. That method fills the tile only for CategoryCollectionItemViewModel
 * items: it sets the icon, the background, a click that navigates through goToChannelDetail from
 * NationChannel, and the accessibility description.
 */
package com.privoza.delta.home.foundation.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.category.CategoryCollectionItemViewModel
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.view.viewholder.NationChannel
import com.privoza.delta.home.foundation.view.viewholder.NationChannelView
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.inject.getAppComponent

@StabilityInferred(parameters = 0)
class NationChannelsStackedAdapter(
    private val onChannelClickedListener: HomeFragment.OnHomeCategoryFragmentListener?,
    private val navControllerProvider: NavControllerProvider
) :
    ListAdapter<CollectionItemViewModel, NationChannelsStackedAdapter.StackedViewHolder>(DIFFER) {

    companion object {
        /**
         * Items are compared by contentId alone, so an item whose other fields change while
         * contentId stays the same is not rebound.
         */
        private val DIFFER = object : DiffUtil.ItemCallback<CollectionItemViewModel>() {
            override fun areContentsTheSame(
                oldItem: CollectionItemViewModel,
                newItem: CollectionItemViewModel
            ): Boolean {
                return oldItem.contentId == newItem.contentId
            }

            override fun areItemsTheSame(
                oldItem: CollectionItemViewModel,
                newItem: CollectionItemViewModel
            ): Boolean {
                // Returns true for every pair, so the contentId check above is the only thing that
                // decides whether a position is rebound.
                return true
            }
        }
    }

    /**
     * The tile is inflated without attaching it to the parent, because RecyclerView attaches it
     * itself; each holder gets the shared listener and navigation provider.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StackedViewHolder {
        return NationChannelsStackedAdapter.StackedViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_nation_channel_view_holder, parent, false),
            onChannelClickedListener, navControllerProvider
        )
    }

    override fun onBindViewHolder(holder: StackedViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }
    
    @StabilityInferred(parameters = 0)
    class StackedViewHolder(
        itemView: View,
        override val onChannelClickedListener: HomeFragment.OnHomeCategoryFragmentListener?,
        private val navControllerProvider: NavControllerProvider
    ) : RecyclerView.ViewHolder(itemView), NationChannel {
        /**
         * The tile view is looked up once per holder and reused on every bind.
         */
        private val nationChannel = itemView.findViewById<NationChannelView>(R.id.nation_channel)

        fun onBind(viewModel: CollectionItemViewModel) {
            // Items of any other type are skipped, so the tile keeps whatever it showed before.
            if (viewModel is CategoryCollectionItemViewModel) {
                val instrumentation =
                    itemView.context.getAppComponent().imageLoadInstrumentation
                nationChannel.bindIcon(viewModel)
                nationChannel.bindBackground(viewModel, instrumentation)
                // The listener is set again on each bind so that the click uses the item currently
                // bound, not one from an earlier bind.
                nationChannel.setOnClickListener {
                    goToChannelDetail(viewModel.item, navControllerProvider)
                }
                nationChannel.contentDescription = viewModel.imageContentDescription
            }
        }
    }
}
