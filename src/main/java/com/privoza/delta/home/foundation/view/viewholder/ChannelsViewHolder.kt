/*
 * Binds a CollectionItemsViewModel into a row holding a title and up to six channel tiles laid out
 * in a ConstraintLayout. The factory inflates the row. On each bind every slot is hidden first,
 * then one slot is shown and wired for each CategoryCollectionItemViewModel among the first six
 * items. A tile's click goes through goToChannelDetail with the held navControllerProvider.
 * Finally the six slot ids are rechained horizontally, with the chain style picked from the item
 * count.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.category.CategoryCollectionItemViewModel
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import com.privoza.delta.home.foundation.viewmodel.CollectionItemsViewModel
import com.privoza.delta.inject.getAppComponent

@StabilityInferred(parameters = 0)
class ChannelsViewHolder(
    itemView: View,
    override val onChannelClickedListener: HomeFragment.OnHomeCategoryFragmentListener?,
    private val navControllerProvider: NavControllerProvider
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable, NationChannel {
    companion object {
        /**
         * Inflates without attaching to the parent because the RecyclerView adds the item view
         * itself.
         */
        fun factory(
            parent: ViewGroup,
            onChannelClickedListener: HomeFragment.OnHomeCategoryFragmentListener?,
            navControllerProvider: NavControllerProvider
        ) = ChannelsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_nation_channels, parent, false),
                onChannelClickedListener,
                navControllerProvider
        )
    }

    private var titleView: TextView =
        itemView.findViewById(R.id.home_category_nation_channels_title)
    /**
     * Slot order matters: the item at index i of the view model list always goes into iconIds[i].
     */
    private val iconIds = intArrayOf(
        R.id.channel_0,
        R.id.channel_1,
        R.id.channel_2,
        R.id.channel_3,
        R.id.channel_4,
        R.id.channel_5
    )

    /**
     * Input of any other ViewModel type is ignored, leaving the previous binding on screen.
     */
    override fun bind(viewModel: ViewModel) {
        (viewModel as? CollectionItemsViewModel)?.let { nationChannelsViewModel ->
            titleView.text = nationChannelsViewModel.title
            // Holders are recycled, so this reset keeps a row with fewer items from showing tiles
            // left over from an earlier, larger row.
            iconIds.forEach { itemView.findViewById<View>(it).visibility = View.GONE }
            // Items past the sixth are dropped. A non-category item leaves its slot hidden, so
            // with [category, other, category] only slots 0 and 2 are shown.
            nationChannelsViewModel.collectionItemViewModels.take(6)
                .forEachIndexed { i, collectionItemViewModel ->
                    if (collectionItemViewModel is CategoryCollectionItemViewModel) {
                        itemView.findViewById<NationChannelView>(iconIds[i]).apply {
                            visibility = View.VISIBLE
                            bindIcon(collectionItemViewModel)
                            bindBackground(
                                collectionItemViewModel,
                                itemView.context.getAppComponent().imageLoadInstrumentation
                            )
                            // The listener captures this bind's item; rebinding replaces it.
                            setOnClickListener {
                                goToChannelDetail(collectionItemViewModel.item, navControllerProvider)
                            }
                            contentDescription = collectionItemViewModel.imageContentDescription
                        }
                    }
                }
            // With fewer than six items the chain is packed to group the tiles; with six they are
            // spread to the edges. Unfilled slots are hidden.
            val chainStyle = if (nationChannelsViewModel.collectionItemViewModels.size < 6) {
                ConstraintSet.CHAIN_PACKED
            } else {
                ConstraintSet.CHAIN_SPREAD_INSIDE
            }
            // The style counts every view model, not just the tiles shown: seven items whose first
            // six include two non-category ones show four tiles but still get CHAIN_SPREAD_INSIDE.
            val constrainedSet = ConstraintSet()
            // Assumes the item view is a ConstraintLayout; otherwise the cast throws
            // ClassCastException.
            constrainedSet.clone(itemView as ConstraintLayout)
            // The chain always spans all six ids, hidden or not, and the null weights array leaves
            // the tiles with no chain weights.
            constrainedSet.createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                iconIds,
                null,
                chainStyle
            )
            // The cloned set is taken from the row's current constraints on each bind, so this
            // overwrites the previous bind's chain.
            constrainedSet.applyTo(itemView as ConstraintLayout)
        }
    }
}
