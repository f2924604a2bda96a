/*
 * Shows a favorites list under a fixed header row in a RecyclerView, mapping each adapter position
 * to the data list offset by one. Full lists arrive through submitList, which diffs them against
 * the current items. Paged results arrive through onDataOperation and are appended. setLoading
 * only flips a flag that later view-type and bind calls read. The first bind of a favorite row may
 * also report a screen load time through telemetry.
 */
package app.favorites.ui3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import clock.Clock
import app.collection.base.StateListener
import app.favorites.ui.FavoriteViewHolder
import app.favorites.ui2.FavoriteShowViewHolder
import app.resources15.IntegerRes
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds
import app.ui2.ProgressViewHolder
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType
import favoritedata.FavoriteItemsResult
import loglevel.LogLevel
import favorites.FavoriteItemViewHolder
import favorites.ui.FavoriteSeriesViewHolder
import logging.AppLogger
import onboarding.favorites2.FavoriteableAdapter
import paging.PagedAdapter
import telemetry.TelemetryProvider
import viewutils.setTextCharSequence

/**
 * startTime is the reference point for the load-time measurement. siteLocation is the screen name
 * passed to telemetry.
 */
class FavoritesAdapter(
        private val favoriteableItemClickListener: FavoriteViewHolder.FavoriteClickListener,
        private val stringProvider: StringProvider,
        private val telemetryProvider: TelemetryProvider,
        private val frontDoorPlugin: EnvironmentSettings,
        private val siteLocation: String,
        private val startTime: Long
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PagedAdapter {
    /**
     * Holds data rows only; the header is not stored here, so data index i is adapter position i +
     * 1.
     */
    private val items: MutableList<Any> = mutableListOf()
    private var loading: Boolean = false
    private var currentLoadingView: View? = null
    /**
     * Starts at a sentinel value; recordLoadTime treats any other value as "already recorded".
     */
    private var screenLoadStartTime: Long = IntegerRes.screen_loading_default_start_time.toLong()

    // Positions are shifted by one because the header occupies position 0.
    private fun dispatchDiffUpdates(diffResult: DiffUtil.DiffResult) {
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                notifyItemRangeChanged(position + 1, count, payload)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(fromPosition + 1, toPosition + 1)
            }

            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(position + 1, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(position + 1, count)
            }
        })
    }

    /**
     * Runs only when isForced() is true and the sentinel is still in place. For example, startTime
     * 1000 and a clock reading of 1450 send appLoadTime 450. Storing the clock reading moves the
     * field off the sentinel, so later binds skip this unless the reading equals the sentinel.
     */
    private fun recordLoadTime() {
        if (frontDoorPlugin.isForced()) {
            if (screenLoadStartTime == IntegerRes.screen_loading_default_start_time.toLong() && startTime != screenLoadStartTime) {
                screenLoadStartTime = Clock.calendar.timeMillis
                val time = screenLoadStartTime - startTime
                if (telemetryProvider.recordScreen(LogLevel.VERBOSE, siteLocation, mapOf("appLoadTime" to time))) {
                    AppLogger.info("New Relic breadcrumb: Favorites screen load time recorded: $time ms")
                } else {
                    AppLogger.info("New Relic breadcrumb: Favorites screen load time recording failed.")
                }
            }
        }
    }

    /**
     * Triggers no notify call; the change shows at the next view-type lookup or bind.
     */
    override fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    override fun onDataOperation(data: Any?, dataOperation: PagedAdapter.DataOperation) {
        appendData(data as FavoriteItemsResult, dataOperation)
    }

    /**
     * The extra 1 is the header row; the loading state adds no row.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> LayoutIds.item_onboard_fav_header
            // While loading, the last position takes the loading view type in place of the item
            // that would sit there.
            loading && (position == itemCount - 1) -> LayoutIds.item_onboard_fav_loading
            else -> (items[position - 1] as FavoriteableAdapter).itemType.index
        }
    }

    fun submitList(favoriteableViewModels: List<FavoriteableAdapter>) {
        // The diff must be computed before clear, because the callback keeps a reference to this
        // same items list, not a copy.
        val result = DiffUtil.calculateDiff(FavoritesDiffCallback(items, favoriteableViewModels))
        items.clear()
        items.addAll(favoriteableViewModels)
        dispatchDiffUpdates(result)
    }

    fun appendData(data: FavoriteItemsResult, operation: PagedAdapter.DataOperation) {
        // Any other operation is ignored, and a null item list changes nothing.
        if (operation == PagedAdapter.DataOperation.ADD_TO_EXISTING_DATA) {
            val list = data.items
            if (list != null) {
                items.addAll(list)
                // Insert positions are counted after the add. For example, 3 items plus 2 new ones
                // gives itemCount 6, so the insert starts at position 4 and covers positions 4 and
                // 5.
                notifyItemRangeInserted(itemCount - list.size, list.size)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is FavoriteViewHolder -> {
                val item = items[position - 1]
                holder.onUpdate(item as ViewModel)
                recordLoadTime()
            }
            // Changes the loading view kept from the most recent onCreateViewHolder, not
            // holder.itemView.
            holder is ProgressViewHolder -> currentLoadingView?.visibility = if (loading) View.VISIBLE else View.GONE
            // Header rows need no binding, so only holders of other, unmatched types are logged.
            holder !is HeaderViewHolder -> {
                AppLogger.warn("Cannot bind for unknown ViewHolder.")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Header and loading view types are layout ids; every other view type is a
        // FavoriteableItemType index.
        return when (viewType) {
            LayoutIds.item_onboard_fav_loading -> {
                val view = inflater.inflate(viewType, parent, false)
                currentLoadingView = view
                ProgressViewHolder(view)
            }
            LayoutIds.item_onboard_fav_header -> {
                // The header text is set once at inflation, so rebinding the header does not
                // refresh it.
                val view = inflater.inflate(viewType, parent, false).apply {
                    findViewById<TextView>(ViewIds.onboard_fav_title)
                            .setTextCharSequence(stringProvider.getString(StringResources.onboardingStepFavoritesTitleText))
                    findViewById<TextView>(ViewIds.onboard_fav_text)
                            .setTextCharSequence(stringProvider.getString(StringResources.onboardingStepFavoritesBodyText))
                }
                HeaderViewHolder(view)
            }
            FavoriteableItemType.Series().index -> FavoriteSeriesViewHolder(inflater.inflate(LayoutIds.item_favoriteable_series_redesign, parent, false), favoriteableItemClickListener)
            FavoriteableItemType.Category().index -> FavoriteShowViewHolder(inflater.inflate(LayoutIds.item_favoriteable_category_redesign, parent, false), favoriteableItemClickListener)
            else -> FavoriteItemViewHolder(inflater.inflate(LayoutIds.item_favoriteable_unknown, parent, false), favoriteableItemClickListener)
        }
    }

    /**
     * Lets holders that implement StateListener clear their state when they scroll off screen.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is StateListener) {
            holder.onClear()
        }
    }

    inner class HeaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView)

    /**
     * Out-of-range positions read as null through getOrNull, and null never matches, so such pairs
     * are treated as different.
     */
    class FavoritesDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldList.getOrNull(oldItemPosition) as FavoriteableAdapter?
            val newViewModel = newList.getOrNull(newItemPosition) as FavoriteableAdapter?

            return oldViewModel != null && newViewModel != null && oldViewModel.isContentSame(newViewModel)
        }

        /**
         * Identity is the contentId alone; areContentsTheSame then decides through isContentSame
         * whether the matched row must be rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldList.getOrNull(oldItemPosition) as FavoriteableAdapter?
            val newViewModel = newList.getOrNull(newItemPosition) as FavoriteableAdapter?

            return oldViewModel != null && newViewModel != null && oldViewModel.contentId == newViewModel.contentId
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }
}
