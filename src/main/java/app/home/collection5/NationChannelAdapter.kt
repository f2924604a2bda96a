/*
 * Shows CollectionItemModel entries as nation channel tiles in a RecyclerView. ListAdapter diffs
 * each submitted list with diffCallback. onCreateViewHolder inflates a tile and hands the holder
 * the fragment and navControllerProvider, and onBindViewHolder passes the item at a position to
 * the holder's bind. A tile click is recorded by ViewInstrumentation and then navigates through
 * HomeNavigator's navigateToHome.
 */
package app.home.collection5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback.NavControllerProvider
import app.collection.base.HomeNavigator
import app.collection.CollectionItemModel
import app.collection.view.CategoryItemModel
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener
import com.privoza.delta.home.foundation.view.viewholder.NationChannelView
import com.privoza.delta.inject.ApplicationComponentAccess

class NationChannelAdapter(
    private val fragment: PageSelectionListener?,
    private val navControllerProvider: NavControllerProvider
) : ListAdapter<CollectionItemModel, NationChannelAdapter.NationChannelViewHolder>(diffCallback) {

    class NationChannelViewHolder(
        itemView: View,
        private val fragment: PageSelectionListener?,
        private val navControllerProvider: NavControllerProvider
    ) : RecyclerView.ViewHolder(itemView), HomeNavigator {

        private val channelView = itemView.findViewById<NationChannelView>(ViewIds.nation_channel)

        /**
         * Only CategoryItemModel items get an icon, background, click listener and description;
         * any other model type is left unbound by this method.
         */
        fun bind(viewModel: CollectionItemModel) {
            if (viewModel is CategoryItemModel) {
                // The image load instrumentation is read from the application component on every
                // bind and handed to the background binding.
                val imageLoadTracker = ApplicationComponentAccess.getAppComponent(itemView.context).imageLoadInstrumentation
                channelView.bindIcon(viewModel)
                channelView.bindBackground(viewModel, imageLoadTracker)
                // Each bind replaces the listener, so a recycled holder navigates for the item it
                // now shows rather than the one it held before.
                channelView.setOnClickListener { view -> onItemClicked(viewModel, view) }
                channelView.setContentDescription(viewModel.trackingName)
            }
        }

        private fun onItemClicked(viewModel: CollectionItemModel, view: View) {
            ViewInstrumentation.onViewClick(view)
            // The cast holds because bind attaches this listener only inside its CategoryItemModel
            // branch.
            navigateToHome((viewModel as CategoryItemModel).item, navControllerProvider)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CollectionItemModel>() {
            override fun areItemsTheSame(oldItem: CollectionItemModel, newItem: CollectionItemModel): Boolean {
                // Equal contentId marks the same item, so DiffUtil can treat it as a move or
                // change instead of a removal plus an insertion.
                return oldItem.contentId == newItem.contentId
            }

            override fun areContentsTheSame(oldItem: CollectionItemModel, newItem: CollectionItemModel): Boolean {
                // Compared with hasSameContent, as the shared row callback does, so an item with
                // the same contentId whose images change is rebound.
                return oldItem.hasSameContent(newItem)
            }
        }
    }

    override fun onBindViewHolder(holder: NationChannelViewHolder, position: Int) {
        val viewModel = getItem(position)
        holder.bind(viewModel)
    }

    /**
     * The view is inflated with attachToRoot false because RecyclerView adds the item view to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NationChannelViewHolder {
        return NationChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_nation_channel_view_holder,
                parent,
                false
            ),
            fragment,
            navControllerProvider
        )
    }
}
