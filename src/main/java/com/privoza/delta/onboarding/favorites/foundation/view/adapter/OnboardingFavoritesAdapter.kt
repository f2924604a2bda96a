/*
 * Shows the favorites onboarding list in a RecyclerView: a fixed header row at position 0, one row
 * per FavoriteableViewModel, and a loading row at the end while showLoadingView is set. Whole-list
 * replacements go through updateViewModels, which diffs the old and new models with
 * DiffUtilCallbacks and shifts each reported position by one to skip the header. Appended pages
 * come through updateWithNewPageOfData. View types are layout ids for the header and loading rows,
 * and the item type's index for model rows, which picks the series, category or fallback holder.
 * The first model row that is bound records a screen load time, at most once per adapter.
 */
package com.privoza.delta.onboarding.favorites.foundation.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.collectionscreen.LoadingViewHolder
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType
import com.privoza.delta.onboarding.favorites.category.FavoriteableCategoryViewHolder
import com.privoza.delta.onboarding.favorites.foundation.view.uimodel.FavoriteableItemsResult
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel
import com.privoza.delta.onboarding.favorites.series.FavoriteableSeriesViewHolder
import com.privoza.delta.onboarding.favorites.unknown.UnknownFavoriteableViewHolder
import com.privoza.delta.pagination.view.adapter.PaginationAdapter
import com.valroto.android.velsavio.telemetry.enums.Enum
import timber.log.Timber

/**
 * loadStartTimeMillis defaults to the same value used as the "not yet finished" marker for
 * loadFinishedTimeMillis, and with that default no load time is ever recorded.
 */
class OnboardingFavoritesAdapter(
    private val favoriteableItemClickListener: FavoriteableViewHolder.OnClickListener,
    private val stringProvider: StringProvider,
    private val telemetryProvider: TelemetryProvider,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val siteLocation: String,
    private val loadStartTimeMillis: Long = R.integer.screen_loading_default_start_time.toLong()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PaginationAdapter<FavoriteableItemsResult> {

    /**
     * Holds only the models, without the header or loading rows, so a model at index i is shown at
     * adapter position i + 1.
     */
    private val viewModels: ArrayList<FavoriteableViewModel> = ArrayList<FavoriteableViewModel>()

    /**
     * Stays at its starting value until trackScreenLoadTime records once, so that method can tell
     * whether it has already run.
     */
    private var loadFinishedTimeMillis: Long = R.integer.screen_loading_default_start_time.toLong()

    /**
     * Keeps the most recently inflated loading row so onBindViewHolder can show or hide it.
     */
    private var loadingPaginationView: View? = null
    private var showLoadingView = false

    fun updateViewModels(favoriteableViewModels: List<FavoriteableViewModel>) {
        // The diff must be computed before the clear below, because the callback's oldList is this
        // same ArrayList and would otherwise be compared against an already replaced list.
        val callback = DiffUtil.calculateDiff(
            DiffUtilCallbacks(
                oldList = viewModels,
                newList = favoriteableViewModels
            )
        )
        viewModels.clear()
        viewModels.addAll(favoriteableViewModels)
        // The notifications are sent after the list is swapped so that any rebinds they trigger
        // read the new models.
        dispatchUpdates(callback)
    }

    /**
     * Only appending is handled: other operations and a page with null items leave the list and
     * the view unchanged.
     */
    override fun updateWithNewPageOfData(
        data: FavoriteableItemsResult,
        operation: PaginationAdapter.UpdateOperation
    ) {
        if (PaginationAdapter.UpdateOperation.ADD_TO_EXISTING_DATA == operation) {
            val items = data.items
            if (items != null) {
                // Read before addAll, so the inserted range starts at the row count from before
                // the page was added.
                val positionStart = itemCount
                viewModels.addAll(items)
                notifyItemRangeInserted(positionStart, items.size)
            }
        }
    }

    override fun showLoadingView(show: Boolean) {
        // The loading row is added after the last model's row, or removed, when the flag changes.
        if (show == showLoadingView) return
        // The flag must change before the notify call, because RecyclerView reads itemCount while
        // it handles the insert or removal.
        showLoadingView = show
        if (show) notifyItemInserted(viewModels.size + 1) else notifyItemRemoved(viewModels.size + 1)
    }

    // One extra row for the header at position 0, and one at the end while loading.
    override fun getItemCount() = viewModels.size + 1 + (if (showLoadingView) 1 else 0)

    /**
     * For example, with 3 models and loading on, itemCount is 5: position 0 is the header,
     * positions 1 to 3 are the models, and position 4 is the loading row.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> R.layout.item_onboard_fav_header
        // The last row is the loading row only while showLoadingView is set; itemCount then
        // counts it after the last model's row.
        itemCount - 1 -> if (showLoadingView) R.layout.item_onboard_fav_loading else viewModels[position - 1].itemType.index
        else -> viewModels[position - 1].itemType.index
    }

    /**
     * The header and loading rows are matched by layout id first. Any other view type is taken as
     * an item type index, and a type that is neither series nor category gets the unknown holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_onboard_fav_loading -> {
                val itemView = layoutInflater.inflate(R.layout.item_onboard_fav_loading, parent, false)
                // Stored so that later binds can set this row's visibility.
                loadingPaginationView = itemView
                LoadingViewHolder(itemView)
            }

            R.layout.item_onboard_fav_header -> {
                val itemView = layoutInflater.inflate(R.layout.item_onboard_fav_header, parent, false)

                // The header text is set once here at creation, and onBindViewHolder does nothing
                // for this holder.
                with(itemView) {
                    findViewById<TextView>(R.id.onboard_fav_title).text = stringProvider.getString(R.string.onboardingStepFavoritesTitleText)
                    findViewById<TextView>(R.id.onboard_fav_text).text = stringProvider.getString(R.string.onboardingStepFavoritesBodyText)
                }

                HeaderViewHolder(itemView)
            }

            else -> when (viewType) {
                FavoriteableItemType.Series().index -> FavoriteableSeriesViewHolder(
                    itemView = layoutInflater.inflate(R.layout.item_favoriteable_series_redesign, parent, false),
                    favoriteableOnClickListener = favoriteableItemClickListener
                )

                FavoriteableItemType.Category().index -> FavoriteableCategoryViewHolder(
                    itemView = layoutInflater.inflate(R.layout.item_favoriteable_category_redesign, parent, false),
                    favoriteableOnClickListener = favoriteableItemClickListener
                )

                else -> UnknownFavoriteableViewHolder(
                    itemView = layoutInflater.inflate(R.layout.item_favoriteable_unknown, parent, false),
                    favoriteableOnClickListener = favoriteableItemClickListener
                )
            }
        }
    }

    /**
     * Model rows are read at position - 1 to skip the header. Every bind of a model row calls
     * trackScreenLoadTime, which returns early after its first recording.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FavoriteableViewHolder -> {
                holder.bind(viewModels[position - 1])
                trackScreenLoadTime()
            }

            is LoadingViewHolder -> loadingPaginationView?.visibility = if (showLoadingView) View.VISIBLE else View.GONE

            is HeaderViewHolder -> {}

            else -> Timber.w("Cannot bind for unknown ViewHolder.")
        }
    }

    // Records the load time once, on the first bind after loading started.
    private fun trackScreenLoadTime() {
        // When breadcrumb tracking is off, nothing is recorded and loadFinishedTimeMillis keeps
        // its starting value.
        if (!frontDoorPlugin.enableBreadCrumbTracking) return

        // This returns once a finish time has been stored, or when the start time still equals the
        // marker value, which means no start time was given.
        if (loadFinishedTimeMillis != R.integer.screen_loading_default_start_time.toLong() ||
            loadStartTimeMillis == loadFinishedTimeMillis
        ) return

        // Stored before recordScreen runs, so a failed recording is not retried on later binds.
        loadFinishedTimeMillis = DateProvider.SYSTEM.currentTimeMillis
        // For example, a start of 1000 and a current time of 1450 give 450 ms.
        val loadTimeMillis = loadFinishedTimeMillis - loadStartTimeMillis
        // recordScreen's Boolean result only decides which debug line is logged.
        if (telemetryProvider.recordScreen(
                Enum.VelsaVioVerbosity.VERBOSE,
                siteLocation,
                mapOf("appLoadTime" to loadTimeMillis)
            )
        ) {
            Timber.d("New Relic breadcrumb: Favorites screen load time recorded: $loadTimeMillis ms")
        } else {
            Timber.d("New Relic breadcrumb: Favorites screen load time recording failed.")
        }
    }

    /**
     * Holders that implement ViewHolderViewModelBindable are reset when they leave the window.
     * Other holders are ignored.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolderViewModelBindable)?.reset()
    }

    // Positions are shifted by one to account for the header row.
    private fun dispatchUpdates(result: DiffUtil.DiffResult) {
        // DiffUtil reports positions within the model list, so each one is moved past the header
        // at position 0.
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(position + 1, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(position + 1, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(fromPosition + 1, toPosition + 1)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                notifyItemRangeChanged(position + 1, count, payload)
            }
        })
    }

    inner class HeaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView)

    /**
     * Compares two model lists for DiffUtil: two rows are the same item when their contentId
     * matches, and their contents match when areVisualRepresentationsTheSame returns true.
     */
    class DiffUtilCallbacks(
        private val oldList: List<FavoriteableViewModel>,
        private val newList: List<FavoriteableViewModel>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // getOrNull turns an out-of-range position into null, and the check below then reports
            // "not the same" instead of throwing.
            val oldViewModel = oldList.getOrNull(oldItemPosition)
            val newViewModel = newList.getOrNull(newItemPosition)
            return oldViewModel != null
                    && newViewModel != null
                    && oldViewModel.contentId == newViewModel.contentId
        }

        /**
         * Called only for pairs that areItemsTheSame accepted. Returning false makes the adapter
         * send onChanged for that row so it is rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldList.getOrNull(oldItemPosition)
            val newViewModel = newList.getOrNull(newItemPosition)
            return oldViewModel != null
                    && newViewModel != null
                    && oldViewModel.areVisualRepresentationsTheSame(newViewModel)
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size
    }
}
