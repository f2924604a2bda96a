/*
 * Feeds a paged list of favoriteable series and categories into a RecyclerView and records how
 * long the screen took to show its first image. PagedListAdapter diffs pages through
 * DIFF_CALLBACK, getItemViewType picks a view holder kind from each item's type, and
 * onCreateViewHolder inflates a layout for that kind. Series and category holders get the shared
 * click listener and the fixed image width, and register this adapter as their ImageReadyListener.
 * Their image callback reaches onImageReady, which sends at most one screen telemetry record,
 * measured from loadStartTimeMillis, when breadcrumb tracking is on.
 */
package com.privoza.delta.onboarding.redesign.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder
import com.privoza.delta.onboarding.favorites.unknown.UnknownFavoriteableViewHolder
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import timber.log.Timber

class OnboardingFavoritesPagedAdapter(private val favoriteableItemClickListener: FavoriteableViewHolderRedesign.FavoriteableItemClickListener,
                                      private val recyclerViewItemBackgroundImageFixedWidth: Int,
                                      private val telemetryProvider: TelemetryProvider,
                                      private val frontDoorPlugin: FrontDoorPlugin,
                                      private val siteLocation: String,
                                      private val loadStartTimeMillis: Long
) :
        PagedListAdapter<FavoriteableRecyclerViewItem, RecyclerView.ViewHolder>(DIFF_CALLBACK),
        ImageReadyListener {

    /**
     * Items still loading come back from getItem as null and, like items of any unlisted type, map
     * to the Unknown index, so they get the unknown holder rather than a redesign holder.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position)?.getItemType() ?: FavoriteableItemType.Unknown()).index

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            FavoriteableItemType.Series().index -> {
                // Series and Category share one holder class and differ only in layout;
                // addListener(this) wires each holder's image readiness back to onImageReady.
                FavoriteableViewHolderRedesign(inflater.inflate(R.layout.item_favoriteable_series_redesign, parent, false), favoriteableItemClickListener, recyclerViewItemBackgroundImageFixedWidth).addListener(this)
            }
            FavoriteableItemType.Category().index -> {
                FavoriteableViewHolderRedesign(inflater.inflate(R.layout.item_favoriteable_category_redesign, parent, false), favoriteableItemClickListener, recyclerViewItemBackgroundImageFixedWidth).addListener(this)
            }
            else -> {
                // Any other view type, including the null-placeholder case, gets the unknown
                // layout with a click listener that does nothing.
                UnknownFavoriteableViewHolder(inflater.inflate(R.layout.item_favoriteable_unknown, parent, false), object : FavoriteableViewHolder.OnClickListener {
                    override fun onClick(favoriteableItem: FavoriteableItem) {}
                })
            }
        }
    }

    /**
     * Only redesign holders are bound; a null item at the position leaves the holder as it was,
     * and unknown holders are only logged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavoriteableViewHolderRedesign) {
            getItem(position)?.let {
                holder.bind(it)
            }
        } else {
            Timber.w("Cannot bind for unknown ViewHolder.")
        }
    }

    /**
     * Starts as the resource constant, used as a marker meaning no load time has been recorded
     * yet; once overwritten with a clock reading, later calls skip recording.
     */
    private var loadFinishedTimeMillis: Long = R.integer.screen_loading_default_start_time.toLong()

    private fun trackScreenLoadTime() {
        if (frontDoorPlugin.enableBreadCrumbTracking) {
            // Records at most once per adapter: a start of 1000 ms and a first image ready at 1450
            // ms gives delta 450, sent as appLoadTime; later images find the field no longer equal
            // to the marker. Nothing is recorded if the start time itself equals the marker.
            if (loadFinishedTimeMillis == R.integer.screen_loading_default_start_time.toLong() && loadStartTimeMillis != loadFinishedTimeMillis) {
                loadFinishedTimeMillis = DateProvider.SYSTEM.currentTimeMillis
                val delta = loadFinishedTimeMillis - loadStartTimeMillis
                val attributes: Map<String, Long> = mapOf("appLoadTime" to delta)
                // The Boolean from recordScreen only chooses the log line; the finish time stays
                // set either way, so a failed record is not retried.
                val recordScreenResult = telemetryProvider.recordScreen(VelsaVioVerbosity.VERBOSE, siteLocation, attributes)
                if (recordScreenResult) {
                    Timber.d("New Relic breadcrumb: Favorites screen load time recorded: $delta ms")
                } else {
                    Timber.d("New Relic breadcrumb: Favorites screen load time recording failed.")
                }
            }
        }
    }

    /**
     * Any bound holder's image can call this; every call goes through the once-only check in
     * trackScreenLoadTime.
     */
    override fun onImageReady() {
        trackScreenLoadTime()
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<FavoriteableRecyclerViewItem> = object : DiffUtil.ItemCallback<FavoriteableRecyclerViewItem>() {
            // Identity is the item id; contents compare only title and favorite state, so a change
            // in any other field does not count as a content change.
            override fun areItemsTheSame(oldItem: FavoriteableRecyclerViewItem, newItem: FavoriteableRecyclerViewItem): Boolean = oldItem.getId() == newItem.getId()
            override fun areContentsTheSame(oldItem: FavoriteableRecyclerViewItem, newItem: FavoriteableRecyclerViewItem): Boolean = oldItem.getTitle() == newItem.getTitle() && oldItem.isFavorited == newItem.isFavorited
        }
    }
}
