/*
 * Shows a titled grid of up to six channel tiles in a nested RecyclerView with three columns. The
 * layout manager, adapter and padding decoration are set up once in init. After that, each
 * onUpdate only replaces the title and submits a new list to the same adapter. The inner layout
 * manager is exposed through LayoutManagerProvider so callers outside the holder can reach it.
 */
package app.collection.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.NavControllerProvider
import app.collection.HomeCollectionItem
import app.home.collection5.NationChannelAdapter
import app.resources15.DimenIds
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.commonuilib.view.itemdecoration.PaddingItemDecoration
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener
import scroll.LayoutManagerProvider

class NationChannelsStackedViewHolder(
    itemView: View,
    pageSelectionListener: PageSelectionListener?,
    private val navProvider: NavControllerProvider,
) : RecyclerView.ViewHolder(itemView), StateListener, LayoutManagerProvider {

    private val titleView: TextView = itemView.findViewById(ViewIds.home_category_nation_channels_title)
    private val channelsList: RecyclerView = itemView.findViewById(ViewIds.home_category_nation_channels_stacked)
    private val adapter = NationChannelAdapter(
        fragment = pageSelectionListener,
        navControllerProvider = navProvider
    )

    /**
     * Reads through to the nested list, so it returns the grid manager installed in init.
     */
    override val layoutManager: RecyclerView.LayoutManager?
        get() = channelsList.layoutManager

    init {
        // Delays restoring saved layout state until the adapter has items, so a restore that
        // arrives before submitList is not applied to an empty list.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Three columns: with DEFAULT_SIZE of six this gives at most two rows of three.
        channelsList.layoutManager = GridLayoutManager(itemView.context, 3)
        channelsList.adapter = adapter
        val padding = itemView.resources.getDimensionPixelSize(DimenIds.home_category_nation_channel_icon_inside_spacing)
        // Spacing between channel icons comes from a dimension resource and is added as a
        // decoration once, so rebinding does not stack extra padding.
        channelsList.addItemDecoration(PaddingItemDecoration(padding))
    }

    override fun onUpdate(viewModel: ViewModel) {
        // Any other model type is ignored, leaving the previous title and list in place.
        if (viewModel !is HomeCollectionItem) {
            return
        }

        ViewInstrumentation.setTextCharSequence(titleView, viewModel.title)
        // Extra items are dropped; for example, ten channels show as six tiles in a 3x2 grid.
        adapter.submitList(viewModel.getViewItems().take(DEFAULT_SIZE))
    }

    companion object Factory {

        private const val DEFAULT_SIZE = 6

        fun create(
            parent: ViewGroup,
            pageSelectionListener: PageSelectionListener?,
            navControllerProvider: NavControllerProvider,
        ): NationChannelsStackedViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches holder views itself.
            val view = layoutInflater.inflate(LayoutIds.item_nation_channels_stacked, parent, false)
            return NationChannelsStackedViewHolder(view, pageSelectionListener, navControllerProvider)
        }
    }
}
