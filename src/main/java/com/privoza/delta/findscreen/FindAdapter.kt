/*
 * Shows search results in a grid. Result positions get FindItemViewHolder rows, and loading rows
 * are left to the paginated base adapter. A tap on a result either starts video playback or opens
 * the detail screen with a bundle built for that kind of item. Call setTargetImageWidth before any
 * holders are created, because each holder keeps the width it was given when it was built.
 */
package com.privoza.delta.findscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.adapter.SubPaginatedAdapter
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.viewholder.SimpleItemGridViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import io.reactivex.Single

class FindAdapter(private val inflater: LayoutInflater,
                  private val stringProvider: StringProvider,
                  private val dateProvider: DateProvider,
                  networkManager: Single<NetworkManager>,
                  private val navController: NavController,
                  private val videoSessionInteractor: VideoSessionInteractor,
                  private val imageLoadInstrumentation: ImageLoadInstrumentation) :
        SubPaginatedAdapter(inflater, R.layout.item_loading_horizontal_fill, networkManager),
        SimpleItemGridViewHolder.OnItemClickedListener {

    /**
     * Stays 0 until setTargetImageWidth is called, and each FindItemViewHolder copies it at
     * creation, so a later change reaches only holders created after it.
     */
    private var targetImageWidth: Int = 0
    private var searchCallback: SearchActionCallback? = null

    fun setTargetImageWidth(targetImageWidth: Int) {
        this.targetImageWidth = targetImageWidth
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout id itself (see getItemViewType), so it can be inflated
        // directly; any other type, such as the loading row, goes to the base adapter.
        if (viewType == R.layout.item_simple_grid) {
            val v = inflater.inflate(viewType, parent, false)
            // Passing this as the listener routes every tap on a grid cell to onItemClicked.
            return FindItemViewHolder(v, targetImageWidth, true, this, dateProvider, imageLoadInstrumentation)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only grid holders get onRecycled here; other holder types are left as they are.
        if (holder is SimpleItemGridViewHolder) {
            (holder as SimpleItemGridViewHolder).onRecycled()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SimpleItemGridViewHolder) {
            // The cast assumes every non-loading position holds an AbstractItem; the base binding
            // still runs afterwards for every holder.
            holder.setItem(items[position] as AbstractItem, position, false)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onItemClicked(item: AbstractItem, selectedIndex: Int) {
        // Videos play in place through the session interactor; every other item opens the detail
        // screen.
        if (item is VideoItem) {
            videoSessionInteractor.requestPlayback(item)
        } else {
            val action: Int = R.id.action_original_findFragment_to_detailScreenFragment
            val bundle = Bundle()
            // An item that is neither a ShowItem nor a CategoryItem still navigates, but with an
            // empty bundle.
            when (item) {
                is ShowItem -> {
                    // Shows pass their screen URL, null collection title and type, and false for
                    // the upcoming and favorite-deeplink flags; some keys come from string
                    // resources, others are literals.
                    bundle.putString(stringProvider.getString(R.string.ARG_DATA), item.screenUrl)
                    bundle.putString("collection_title", null)
                    bundle.putString("collection_type", null)
                    bundle.putString("series type", item.seriesType)
                    bundle.putBoolean("is_upcoming_collection", false)
                    bundle.putBoolean(stringProvider.getString(R.string.ARG_IS_FAVORITE_DEEPLINK), false)
                }
                is CategoryItem -> {
                    val categoryType = item.categoryType
                    // Categories pass the detail URL, their name as collection title, their type
                    // and their refId instead.
                    bundle.putString(stringProvider.getString(R.string.ARG_DATA), item.detailUrl)
                    bundle.putString(stringProvider.getString(R.string.ARG_COLLECTION_TITLE), item.name)
                    bundle.putString(stringProvider.getString(R.string.ARG_COLLECTION_TYPE), categoryType)
                    bundle.putString("ref_id", item.refId)
                }
            }
            navController.navigate(action, bundle)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Loading rows keep the base adapter's type; every other position uses the grid layout id
        // that onCreateViewHolder matches on.
        return if (showLoadingItem(position))
            super.getItemViewType(position)
        else
            R.layout.item_simple_grid
    }

    override fun getItemCount(): Int {
        // The returned value is not used; the count is items plus the inherited
        // additionalViewCount, so 20 results with one extra view give 21.
        super.getItemCount()
        return additionalViewCount + items.size
    }

    fun setSearchCallback(callback: SearchActionCallback?) {
        this.searchCallback = callback
    }

    fun removeSearchCallback() {
        this.searchCallback = null
    }
}
