/*
 * Shows the rows of the download overlay in a RecyclerView: seasons, episodes, and a trailing
 * loading row. updateItems wraps each incoming DownloadItem in a matching view model, diffs the
 * result against the current list and dispatches the changes. Each view model's layout resource is
 * also its view type, which decides the holder to inflate and bind. Binding the loading row asks
 * overlayListener for the next page. updateDownloadStatusOf changes one episode in place and sends
 * its view model as a payload, so only the download status is rebound.
 */
package com.privoza.delta.downloads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.viewholder.DownloadItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadOverlayEpisodeItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadOverlayLoadItemViewHolder
import com.privoza.delta.downloads.viewholder.DownloadOverlaySeasonItemViewHolder
import com.privoza.delta.downloads.viewmodel.DownloadItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadOverlayEpisodeItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadOverlayLoadItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadOverlaySeasonItemViewModel
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayLoadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlaySeasonItem
import timber.log.Timber

/**
 * View type for view models with no matching row. Android resource IDs are never zero, so this
 * cannot clash with a layout type, and it produces an empty placeholder holder.
 */
private const val UNKNOWN_VIEW_TYPE = 0

class DownloadOverlayRecyclerViewAdapter(
    private val downloadItemConfig: DownloadItemConfig,
    private val itemClickListener: DownloadOverlayItemDownloadViewClickListener,
    private val overlayListener: DownloadOverlayListener
) : RecyclerView.Adapter<DownloadItemViewHolder>() {

    /**
     * Every adapter method reads this list. updateItems replaces its contents, and
     * updateDownloadStatusOf changes episode items inside it in place.
     */
    private val viewModels = mutableListOf<DownloadItemViewModel>()

    override fun getItemCount(): Int {
        return viewModels.size
    }

    /**
     * Returns the layout ID itself, so onCreateViewHolder can inflate the view type directly; for
     * example, a season view model gives R.layout.item_download_overlay_season.
     */
    override fun getItemViewType(position: Int): Int {
        val viewModel = viewModels[position]
        return when (viewModel) {
            is DownloadOverlayEpisodeItemViewModel -> R.layout.item_download_overlay_episode
            is DownloadOverlaySeasonItemViewModel -> R.layout.item_download_overlay_season
            is DownloadOverlayLoadItemViewModel -> R.layout.item_loading_horizontal_fill
            else -> UNKNOWN_VIEW_TYPE
        }
    }

    /**
     * Unknown types get a bare View in an anonymous holder. No branch of onBindViewHolder matches
     * that holder, so it stays empty.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        return when (viewType) {
            R.layout.item_download_overlay_season ->
                DownloadOverlaySeasonItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false)
                )
            R.layout.item_download_overlay_episode ->
                DownloadOverlayEpisodeItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false), downloadItemConfig.placeholderDrawableRes, itemClickListener
                )
            R.layout.item_loading_horizontal_fill ->
                DownloadOverlayLoadItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(viewType, parent, false)
                )
            else -> object : DownloadItemViewHolder(View(parent.context)) {}
        }
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        // A position past the end of the list binds against null instead of throwing. The holder's
        // branch below then logs the mismatch and binds nothing.
        val viewModel = if (position < viewModels.size) viewModels[position] else null

        when (holder) {
            is DownloadOverlaySeasonItemViewHolder -> {
                if (viewModel is DownloadOverlaySeasonItemViewModel) {
                    holder.bind(viewModel)
                } else {
                    Timber.e(RuntimeException("expected DownloadOverlaySeasonItemViewModel, found $viewModel"))
                }
            }
            is DownloadOverlayEpisodeItemViewHolder -> {
                if (viewModel is DownloadOverlayEpisodeItemViewModel) {
                    holder.bind(viewModel)
                } else {
                    Timber.e(RuntimeException("expected DownloadEpisodeItemViewModel, found $viewModel"))
                }
            }
            is DownloadOverlayLoadItemViewHolder -> {
                if (viewModel is DownloadOverlayLoadItemViewModel) {
                    holder.bind(viewModel)
                    (viewModel.item as? DownloadOverlayLoadItem)?.url?.let {
                        overlayListener.loadNextPage(it)
                    } ?: Timber.e(RuntimeException("next URL to load not found"))
                } else {
                    Timber.e(RuntimeException("expected DownloadEpisodeItemViewModel, found $viewModel"))
                }
            }
        }
    }

    /**
     * Only the first payload is used. An episode view model, as sent by updateDownloadStatusOf,
     * refreshes just the holder's download status, and other payloads do nothing. An empty payload
     * list falls back to a full bind.
     */
    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int, payloads: MutableList<Any>) {

        if (payloads.isNotEmpty()) {
            if (payloads.first() is DownloadOverlayEpisodeItemViewModel) {
                val itemViewModel = payloads.first() as DownloadOverlayEpisodeItemViewModel
                (holder as? DownloadOverlayEpisodeItemViewHolder)?.bindDownloadStatus(itemViewModel)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Resets each holder as soon as it leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: DownloadItemViewHolder) {
        holder.reset()
    }

    /**
     * Items of any other DownloadItem type are skipped, so the list can end up shorter than the
     * input.
     */
    fun updateItems(items: List<DownloadItem>) {
        val newItems = mutableListOf<DownloadItemViewModel>()

        for (item in items) {
            when (item) {
                is DownloadOverlaySeasonItem -> newItems.add(DownloadOverlaySeasonItemViewModel(item))
                is DownloadOverlayEpisodeItem -> newItems.add(DownloadOverlayEpisodeItemViewModel(item, downloadItemConfig))
                is DownloadOverlayLoadItem -> newItems.add(DownloadOverlayLoadItemViewModel(item))
            }
        }

        // The callback holds a reference to viewModels itself, not a copy. The diff must therefore
        // be worked out before the list is cleared and refilled, and changes are dispatched only
        // after the swap, so RecyclerView reads the new contents.
        val diffUtilResult = DiffUtil.calculateDiff(DiffUtilCallbacks(viewModels, newItems))
        viewModels.clear()
        viewModels.addAll(newItems)
        diffUtilResult.dispatchUpdatesTo(this)
    }


    /**
     * A null videoId changes nothing. Only the first episode with a matching ID is touched; the
     * return exits the whole function, because forEachIndexed is inline. A Downloaded status
     * replaced by Downloaded again is ignored. Any other pair stores the new status and notifies
     * that index with the view model as payload, which goes to the payload overload of
     * onBindViewHolder.
     */
    fun updateDownloadStatusOf(videoId: String?, status: VideoItemDownloadStatus) {
        videoId?.let {
            viewModels.forEachIndexed { index, viewModel ->
                if (viewModel is DownloadOverlayEpisodeItemViewModel) {
                    if (viewModel.item.id == videoId) {
                        with(viewModel.item as? DownloadOverlayEpisodeItem) {
                            this?.let {
                                if (this.status is VideoItemDownloadStatus.Downloaded && status is VideoItemDownloadStatus.Downloaded) {
                                    //do nothing
                                } else {
                                    this.status = status
                                    notifyItemChanged(index, viewModel)
                                }
                            }
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Compares rows by their wrapped items. A missing index or a null item counts as different, so
     * such rows are removed and inserted again rather than kept.
     */
    class DiffUtilCallbacks(
        private val oldList: List<DownloadItemViewModel>,
        private val newList: List<DownloadItemViewModel>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return oldItem?.item != null && newItem?.item != null && oldItem.item.areItemsTheSame(newItem.item)
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return oldItem?.item != null && newItem?.item != null && oldItem.item.areContentsTheSame(newItem.item)
        }
    }
}
