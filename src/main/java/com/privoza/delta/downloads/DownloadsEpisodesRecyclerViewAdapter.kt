/*
 * Shows one list of season headers, episode rows and button rows. updateItems wraps each
 * DownloadItem in a view model, diffs the result against the held list and dispatches the changes.
 * updateDownloadStatusOf changes one episode's status in place and sends a payload, so only that
 * row's status is rebound. getItemViewType turns each view model into a layout resource ID, and
 * onCreateViewHolder uses that ID both as the type key and as the layout to inflate. The
 * viewModels list is the state every method reads.
 */
package com.privoza.delta.downloads

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.viewholder.DownloadButtonItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadEpisodeItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadSeasonItemViewHolder
import com.privoza.delta.downloads.viewmodel.DownloadButtonItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadEpisodeItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadMoreItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadSeasonItemViewModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadMoreItem
import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem

import timber.log.Timber

/**
 * Log tag for errors reported when a row's view model does not match its holder.
 */
private const val TAG = "DownloadsEpsRvAdapter"

@StabilityInferred(parameters = 0)
class DownloadsEpisodesRecyclerViewAdapter(
    private val downloadItemConfig: DownloadItemConfig,
    private val itemClickListener: DownloadItemClickListener?,
    private val onDownloadItemClickListener: OnDownloadItemClickListener?,
) : RecyclerView.Adapter<DownloadItemViewHolder>() {

    /**
     * Current rows in display order. updateItems replaces the whole list, and
     * updateDownloadStatusOf changes a status inside it.
     */
    private val viewModels = mutableListOf<DownloadItemViewModel>()

    override fun getItemCount(): Int = viewModels.size

    /**
     * Season and episode view models get their own layouts, and every other view model falls to
     * the button layout.
     */
    override fun getItemViewType(position: Int): Int {
        val viewModel = viewModels[position]
        return when (viewModel) {
            is DownloadSeasonItemViewModel -> R.layout.item_download_season
            is DownloadEpisodeItemViewModel -> R.layout.item_download_episode
            else -> R.layout.item_download_btn
        }
    }

    /**
     * Inflating with attachToRoot false lets the parent supply layout params while RecyclerView
     * attaches the view itself. Only episode holders get the placeholder drawable and the download
     * click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        val viewHolder: DownloadItemViewHolder

        if (viewType == R.layout.item_download_season) {
            viewHolder = DownloadSeasonItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    viewType,
                    parent,
                    false
                )
            )
        } else if (viewType == R.layout.item_download_episode) {
            viewHolder = DownloadEpisodeItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    viewType,
                    parent,
                    false
                ),
                downloadItemConfig.placeholderDrawableRes,
                itemClickListener,
                onDownloadItemClickListener,
            )
        } else {
            // Any type other than season or episode lands here and always inflates the button
            // layout.
            viewHolder = DownloadButtonItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_download_btn,
                    parent,
                    false
                ),
                itemClickListener,
            )
        }

        return viewHolder
    }

    /**
     * Each branch reads the view model at the position, treating an out-of-range position as null,
     * and checks that it fits the holder. A mismatch is logged rather than thrown.
     */
    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        when (holder) {
            is DownloadSeasonItemViewHolder -> {
                val viewModel = if (position < viewModels.size) {
                    viewModels[position]
                } else {
                    null
                }

                val item = viewModel?.item

                if (item is DownloadSeasonItem) {
                    // The flag tells the holder whether this season header is the list's first
                    // row.
                    holder.bind(item, position == 0)
                } else {
                    Timber.tag(TAG).e(RuntimeException("expected DownloadSeasonItem, found $item"))
                    // After logging, still binds a fallback season item, unlike the episode and
                    // button branches, which leave the holder unbound.
                    holder.bind(DownloadSeasonItem(""), position == 0)
                }
            }

            is DownloadEpisodeItemViewHolder -> {
                val viewModel = if (position < viewModels.size) {
                    viewModels[position]
                } else {
                    null
                }

                if (viewModel is DownloadEpisodeItemViewModel) {
                    holder.bind(viewModel)
                } else {
                    Timber.tag(TAG)
                        .e(RuntimeException("expected DownloadEpisodeItemViewModel, found $viewModel"))
                }
            }

            is DownloadButtonItemViewHolder -> {
                val viewModel = if (position < viewModels.size) {
                    viewModels[position]
                } else {
                    null
                }

                if (viewModel is DownloadButtonItemViewModel) {
                    holder.bind(viewModel)
                } else {
                    Timber.tag(TAG)
                        .e(RuntimeException("expected DownloadButtonItemViewModel, found $viewModel"))
                }
            }
        }
    }

    /**
     * Only the first payload is checked. When it is an episode view model and the holder is an
     * episode holder, just the download status is rebound, and any other payload does nothing.
     * With no payloads the base class falls back to the full bind above.
     */
    override fun onBindViewHolder(
        holder: DownloadItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            when (val part = payloads.first()) {
                is DownloadEpisodeItemViewModel -> {
                    (holder as? DownloadEpisodeItemViewHolder)?.bindDownloadStatus(part)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onViewDetachedFromWindow(holder: DownloadItemViewHolder) {
        holder.reset()
    }

    /**
     * DownloadItem subtypes other than the three handled are dropped, so the new list can be
     * shorter than items.
     */
    fun updateItems(items: List<DownloadItem>) {
        val newViewModels = mutableListOf<DownloadItemViewModel>()

        items.forEach {
            when (it) {
                is DownloadSeasonItem -> {
                    newViewModels.add(DownloadSeasonItemViewModel(it))
                }

                is DownloadEpisodeItem -> {
                    newViewModels.add(DownloadEpisodeItemViewModel(it, downloadItemConfig))
                }

                is DownloadMoreItem -> {
                    newViewModels.add(
                        DownloadMoreItemViewModel(
                            it,
                            downloadItemConfig.stringProvider
                        )
                    )
                }
            }
        }

        // The diff must run before viewModels is cleared, because the callback holds this same
        // list object as its old list.
        val diffResult = DiffUtil.calculateDiff(DiffUtilCallbacks(viewModels, newViewModels))

        viewModels.clear()
        viewModels.addAll(newViewModels)

        // Dispatched after the swap, so getItemCount and binds already see the new rows.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Updates the first episode row whose item id equals videoId. For example, with rows [season,
     * episode a, episode b], videoId b and a non-Downloaded status, b's status is set and
     * notifyItemChanged(2, vm) follows. A null id or no match changes nothing.
     */
    fun updateDownloadStatusOf(videoId: String?, status: VideoItemDownloadStatus) {
        if (videoId == null) {
            return
        }

        for ((index, viewModel) in viewModels.withIndex()) {
            if (viewModel is DownloadEpisodeItemViewModel && viewModel.item.id == videoId) {
                val item = viewModel.item

                if (item is DownloadEpisodeItem) {
                    if (item.status is VideoItemDownloadStatus.Downloaded && status is VideoItemDownloadStatus.Downloaded) {
                        // Skip update if the old and new statuses are both "Downloaded"
                        return
                    }

                    item.status = status
                    notifyItemChanged(index, viewModel)
                }

                // Stops at the first matching id, so later rows with the same id are never
                // updated.
                return
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class DiffUtilCallbacks(
        private val oldList: List<DownloadItemViewModel>,
        private val newList: List<DownloadItemViewModel>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // getOrNull turns an out-of-range position into null, which yields false instead of
            // throwing.
            val oldViewModel = oldList.getOrNull(oldItemPosition)
            val newViewModel = newList.getOrNull(newItemPosition)
            return oldViewModel != null && newViewModel != null && oldViewModel.item.areItemsTheSame(
                newViewModel.item
            )
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldList.getOrNull(oldItemPosition)
            val newViewModel = newList.getOrNull(newItemPosition)
            return oldViewModel != null && newViewModel != null && oldViewModel.item.areContentsTheSame(
                newViewModel.item
            )
        }
    }
}
