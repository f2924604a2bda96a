/*
 * Displays a paged list of favoriteable item holders, choosing a layout and view holder class from
 * each item's type, and records a one-time screen load duration through the telemetry provider.
 * The companion object's diff callback matches holders by id and compares their name and favorited
 * flag. The adapter implements FavoritesListener and passes itself to each series or category
 * FavoriteViewHolder through addListener, so onDataLoaded can run the load-time report. The first
 * report stores the clock time in screenLoadStartTime, and that blocks every later report.
 */
package app.onboarding4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.epg.items.Clock
import app.resources15.IntegerRes
import app.resources15.LayoutIds
import androidx.paging.PagedListAdapter
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType
import favoriteable.FavoriteableItemViewHolder
import favorites.FavoriteItemViewHolder
import logging.Logger
import loglevel.LogLevel
import telemetry.TelemetryProvider

/**
 * Paged adapter for the favoriteable items list that also reports the favorites screen load time.
 */
class FavoritesAdapter(
    private val clickListener: FavoriteViewHolder.OnFavoriteClickListener,
    private val gridColumns: Int,
    private val telemetryProvider: TelemetryProvider,
    private val frontDoorPlugin: EnvironmentSettings,
    private val siteLocation: String,
    private val appStartTime: Long)
    : PagedListAdapter<FavoriteableItemHolder, RecyclerView.ViewHolder>(DIFF_CALLBACK), FavoritesListener {

    /**
     * Starts at the default start-time value, which reportScreenLoadTime reads as "not yet
     * reported". After a report it holds the clock time of that report, so later calls skip.
     */
    private var screenLoadStartTime = IntegerRes.screen_loading_default_start_time.toLong()

    companion object {
        /**
         * Diff callback for the favoriteable item holders.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FavoriteableItemHolder>() {
            // True only when both the non-null name and the favorited flag match, so toggling a
            // favorite makes this return false for that holder.
            override fun a(oldItem: FavoriteableItemHolder, newItem: FavoriteableItemHolder): Boolean =
                    oldItem.nameOrEmpty == newItem.nameOrEmpty &&
                    oldItem.isFavorited == newItem.isFavorited


            // Holders with equal ids count as the same entry. Two holders whose ids are both null
            // also compare equal here.
            override fun b(oldItem: FavoriteableItemHolder, newItem: FavoriteableItemHolder): Boolean =
                    oldItem.id == newItem.id
        }
    }

    private fun reportScreenLoadTime() {
        val forceReport = frontDoorPlugin.isForced
        //record only first time load screen
        if (forceReport && screenLoadStartTime == IntegerRes.screen_loading_default_start_time.toLong() && appStartTime != screenLoadStartTime) {
            // This is assigned before recording, so a failed record call below still uses up the
            // single report and is not retried.
            screenLoadStartTime = Clock.getInstance().currentTimeInMillis()
            // For example, appStartTime 1000 and a clock reading of 3500 give 2500 ms.
            val loadTime = screenLoadStartTime - appStartTime
            // The boolean result only chooses which debug message is logged.
            if (telemetryProvider.record(LogLevel.VERBOSE, siteLocation, mapOf("appLoadTime" to loadTime))) {
                Logger.debug("New Relic breadcrumb: Favorites screen load time recorded: $loadTime ms")
            } else {
                Logger.debug("New Relic breadcrumb: Favorites screen load time recording failed.")
            }
        }
    }

    override fun onDataLoaded() {
        // Repeated calls from several view holders are harmless because the report is made at most
        // once.
        reportScreenLoadTime()
    }

    override fun getItemViewType(position: Int): Int {
        // When the lookup gives null or the item has no type, the Unknown index is used, which
        // onCreateViewHolder sends to its else branch.
        return g(position)?.itemType?.index ?: FavoriteableItemType.Unknown().index
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Other holder types, such as the fallback made for unknown types, are not bound. Only an
        // error is logged for them.
        if (holder is FavoriteViewHolder) {
            // Nothing is bound when the lookup at this position gives null, so the holder keeps
            // its previous content.
            g(position)?.also { holder.bind(it) }
        } else {
            Logger.error("Cannot bind for unknown ViewHolder.")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Series and category rows share one holder class and differ only in the inflated layout.
        val viewHolder = when (viewType) {
            FavoriteableItemType.Series().index -> {
                val view = inflater.inflate(LayoutIds.item_favoriteable_series_redesign, parent, false)
                FavoriteViewHolder(view, clickListener, gridColumns).addListener(this)
            }
            FavoriteableItemType.Category().index -> {
                val view = inflater.inflate(LayoutIds.item_favoriteable_category_redesign, parent, false)
                FavoriteViewHolder(view, clickListener, gridColumns).addListener(this)
            }
            else -> {
                val view = inflater.inflate(LayoutIds.item_favoriteable_unknown, parent, false)
                // Unknown types get a holder whose click listener does nothing and no
                // FavoritesListener, so they never trigger the load-time report.
                FavoriteItemViewHolder(view, NoOpItemClickListener())
            }
        }

        return viewHolder
    }

    class NoOpItemClickListener() : FavoriteableItemViewHolder.FavoriteClickListener {
        /**
         * The empty body makes clicks on unknown-type rows do nothing.
         */
        override fun onFavoriteClicked(favoriteableItem: FavoriteableItem) { }
    }
}
