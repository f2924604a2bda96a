/*
 * Turns a list of browse items into rows of a RecyclerView, wrapping each video item in a view
 * model that its view holder binds. updateItems must run before any rows appear: it stores the
 * collection id and rebuilds the view model list, and onBindViewHolder later reads both.
 * isLocalChannelCollection is read only when view models are built, so a change to it shows only
 * after the next updateItems call. Every view type inflates the same layout into a video view
 * holder.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseVideoItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewholder.BrowseItemViewHolder
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewholder.BrowseVideoItemViewHolder
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel.BrowseItemViewModel
import com.privoza.delta.browsewhilewatching.ui.app.browse.viewmodel.BrowseVideoItemViewModel

import dagger.Lazy

import timber.log.Timber

/**
 * Current implementation creates a new list of view models whenever the items are updated instead of diffing the
 * list and only updating the necessary items.
 */
class BrowseItemsRvAdapter(
    private val config: BrowseItemConfig,
    private val clickListener: BrowseVideoItemClickListener,
    private val placeholderDrawable: Drawable? = null,
    private val fallbackDrawable: Drawable? = null,
    var isLocalChannelCollection: Boolean = false,
    private val telemetryProvider: Lazy<TelemetryProvider>
) : RecyclerView.Adapter<BrowseItemViewHolder>() {

    /**
     * Rebuilt from scratch on each updateItems call. Its size is the row count, which can be
     * smaller than the item list passed in because non-video items are dropped.
     */
    private val viewModels = mutableListOf<BrowseItemViewModel>()
    /**
     * Set by updateItems and passed to every bind, so all rows from one update share the same id
     * (possibly null).
     */
    private var collectionId: String? = null

    /**
     * viewType is ignored: every row uses item_player_browse and a BrowseVideoItemViewHolder, so
     * only video items can be shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_player_browse,
            parent,
            false
        )
        return BrowseVideoItemViewHolder(
            itemView = view,
            clickListener = clickListener,
            placeholderDrawable = placeholderDrawable,
            fallbackDrawable = fallbackDrawable,
            telemetryProvider = telemetryProvider
        )
    }

    override fun getItemCount() = viewModels.size

    /**
     * A position past the end of the list yields a null view model, which the type check below
     * logs as an error instead of crashing. A holder that is not a video holder is skipped without
     * logging.
     */
    override fun onBindViewHolder(holder: BrowseItemViewHolder, position: Int) {
        val viewModel =  if (position < viewModels.size) {
            viewModels[position]
        } else null

        if (holder is BrowseVideoItemViewHolder) {
            if (viewModel is BrowseVideoItemViewModel) {
                // The holder gets its position, the total row count and the current collection id
                // together with the view model.
                holder.bind(viewModel, position, viewModels.size, collectionId)
            } else {
                Timber.e("expected a BrowseVideoItemViewModel found $viewModel")
            }
        }
    }

    /**
     * Replaces all rows. Only BrowseVideoItem entries become view models and the others are
     * skipped, so 5 items with one non-video entry give 4 rows. An empty list clears the adapter.
     */
    fun updateItems(collectionId: String?, items: List<BrowseItem>) {
        this.collectionId = collectionId
        viewModels.clear()
        if (items.isNotEmpty()) {
            items.forEach { browseItem ->
                if (browseItem is BrowseVideoItem) {
                    viewModels.add(
                        BrowseVideoItemViewModel(
                            item = browseItem,
                            config = config,
                            isLocalChannelCollection = isLocalChannelCollection
                        )
                    )
                }
            }
        }
        // Redraws every row. Without this the RecyclerView would keep the old item count and bind
        // stale positions against the new list.
        notifyDataSetChanged()
    }
}
