/*
 * Binds up to six channel tiles into fixed NationChannelView slots inside a ConstraintLayout,
 * using each item's list position to pick a slot from channel_0 to channel_5. Each bound tile gets
 * an icon, a background loaded with image-load instrumentation, a click handler that navigates
 * home with the item, and a content description. After binding, every update rebuilds the
 * horizontal chain across all six slots. Short lists are packed together and full lists are spread
 * across the row.
 */
package app.collection.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.callback.NavControllerProvider
import app.collection.HomeCollectionItem
import app.collection.view.CategoryItemModel
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener
import com.privoza.delta.home.foundation.view.viewholder.NationChannelView
import com.privoza.delta.inject.ApplicationComponentAccess

class NationChannelsViewHolder(
    itemView: View,
    private val fragment: PageSelectionListener?,
    private val navProvider: NavControllerProvider,
) : RecyclerView.ViewHolder(itemView), StateListener, HomeNavigator {

    private var titleView: TextView = itemView.findViewById(ViewIds.home_category_nation_channels_title)
    private var channelRoot: ConstraintLayout = itemView.findViewById(ViewIds.itemNationChannelRoot)

    /**
     * Slot IDs in order: the list index maps straight onto this array, and the array also lists
     * the chain's members.
     */
    private val channelIds = intArrayOf(
        ViewIds.channel_0, ViewIds.channel_1, ViewIds.channel_2,
        ViewIds.channel_3, ViewIds.channel_4, ViewIds.channel_5
    )

    override fun onUpdate(viewModel: ViewModel) {
        if (viewModel !is HomeCollectionItem) {
            return
        }

        ViewInstrumentation.setTextCharSequence(titleView, viewModel.title)
        // take keeps every index within the six slots. Items that are not CategoryItemModel are
        // skipped, leaving that slot with whatever it was bound to before.
        viewModel.getViewItems().take(DEFAULT_SIZE).forEachIndexed { index, item ->
            val viewModel = item as? CategoryItemModel ?: return@forEachIndexed

            val channelId = channelIds[index]
            val channelView: NationChannelView = itemView.findViewById(channelId)

            channelView.bindIcon(viewModel)

            channelView.bindBackground(
                viewModel,
                ApplicationComponentAccess.getAppComponent(itemView.context).imageLoadInstrumentation
            )

            // Records the click with view instrumentation before handing the item to
            // navigateToHome.
            channelView.setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                navigateToHome(viewModel.item, navProvider)
            }

            // The tracking name doubles as the accessible label for the tile.
            channelView.contentDescription = viewModel.trackingName
        }

        // With fewer than a full set of channels the chain is packed, otherwise it is spread inside the row
        val horizontalChainStart =
            if (viewModel.getViewItems().size < DEFAULT_SIZE) ConstraintSet.CHAIN_PACKED else ConstraintSet.CHAIN_SPREAD_INSIDE
        // The test uses the full list size, not the trimmed one, so 4 items pack the chain while 6
        // or 9 spread it. Cloning copies the root's current constraints so that only the chain is
        // replaced.
        val constraintSet = ConstraintSet()

        constraintSet.clone(channelRoot)
        // ID 0 is the parent, so the chain is anchored to the parent's left and right edges. Null
        // weights leave each slot at its own width.
        constraintSet.createHorizontalChain(
            0, ConstraintSet.LEFT, 0,
            ConstraintSet.RIGHT, channelIds, null, horizontalChainStart
        )

        constraintSet.applyTo(channelRoot)
    }

    companion object Factory {

        /**
         * Must not exceed the six entries in channelIds, since the slot index is used directly on
         * that array.
         */
        private const val DEFAULT_SIZE = 6

        /**
         * Inflates without attaching, because RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup, fragment: PageSelectionListener?, navControllerProvider: NavControllerProvider): NationChannelsViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(
                LayoutIds.item_nation_channels, parent, false
            )
            return NationChannelsViewHolder(
                view,
                fragment = fragment,
                navProvider = navControllerProvider
            )
        }
    }
}
