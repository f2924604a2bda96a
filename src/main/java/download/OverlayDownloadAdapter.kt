/*
 * Drives the download overlay list, which holds pending-download header rows, episode rows and a
 * loading row that pages in more content. submitItems turns tiles into view models, diffs them
 * with OverlayDiffCallback and dispatches the updates; getItemViewType and onCreateViewHolder map
 * each view model to a layout and a holder, and bindItem fills it. Binding the loading row calls
 * overlayListener.loadNextPage with that tile's URL, so reaching the end of the list requests the
 * next page. updateDownloadStatus changes one episode's status in place and triggers a payload
 * rebind that refreshes only the status.
 */
package download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.downloads2.BaseDownloadViewHolder
import app.downloads2.DownloadAllViewHolder
import app.downloads2.DownloadOverlayEpisodeViewHolder
import app.downloads2.ProgressViewHolder
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.downloads.DownloadOverlayItemDownloadViewClickListener as DownloadActionListener
import com.privoza.delta.downloads.DownloadOverlayListener as OverlayListener
import logging.Logger2
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import io.DownloadItemViewModel
import io.PendingDownloadItem
import io.SimpleDownloadItem
import io.VideoDownloadItem
import ui.tiles.BaseTile
import ui.tiles.TitledUrlTile
import ui.tiles.UrlTile
import ui.tiles.VideoItemTile

internal class OverlayDownloadAdapter(
    private val downloadItemConfig: DownloadItemConfig,
    private val itemClickListener: DownloadActionListener,
    private val overlayListener: OverlayListener
) : RecyclerView.Adapter<BaseDownloadViewHolder>() {

    /**
     * Only submitItems replaces this list; status updates change tiles inside it but never its
     * size or order.
     */
    private val items = arrayListOf<DownloadItemViewModel>()

    override fun getItemViewType(position: Int): Int {
        val downloadItem = items[position]
        // View types are layout ids. An unrecognized view model gets type 0, which
        // onCreateViewHolder turns into an EmptyViewHolder.
        return when (downloadItem) {
            is VideoDownloadItem -> app.resources15.LayoutIds.item_download_overlay_episode
            is PendingDownloadItem -> app.resources15.LayoutIds.item_download_overlay_season
            is SimpleDownloadItem -> app.resources15.LayoutIds.item_loading_horizontal_fill
            else -> 0
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDownloadViewHolder {
        return when (viewType) {
            app.resources15.LayoutIds.item_download_overlay_season -> {
                val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                DownloadAllViewHolder(v)
            }
            app.resources15.LayoutIds.item_download_overlay_episode -> {
                val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                DownloadOverlayEpisodeViewHolder(
                    v,
                    downloadItemConfig.placeholderDrawableRes,
                    itemClickListener
                )
            }
            app.resources15.LayoutIds.item_loading_horizontal_fill -> {
                val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                ProgressViewHolder(v)
            }
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: BaseDownloadViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onViewDetachedFromWindow(holder: BaseDownloadViewHolder) {
        releaseHolder(holder)
    }

    override fun onBindViewHolder(
        holder: BaseDownloadViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItemWithPayloads(holder, position, payloads)
    }

    private fun bindItem(holder: BaseDownloadViewHolder, position: Int) {
        // Looked up once for all branches. A position past the end gives null, which each branch
        // logs as a mismatch.
        val downloadItem = if (position < items.size) items[position] else null

        // No branch handles EmptyViewHolder, so those rows are never bound.
        when (holder) {
            is DownloadAllViewHolder -> {
                if (downloadItem is PendingDownloadItem) {
                    holder.onUpdate(downloadItem)
                } else {
                    Logger2.appLogger.log(RuntimeException("expected DownloadOverlaySeasonItemViewModel, found $downloadItem"))
                }
            }
            is DownloadOverlayEpisodeViewHolder -> {
                if (downloadItem is VideoDownloadItem) {
                    holder.onUpdate(downloadItem)
                } else {
                    Logger2.appLogger.log(RuntimeException("expected DownloadEpisodeItemViewModel, found $downloadItem"))
                }
            }
            is ProgressViewHolder -> {
                // Every bind of the loading row calls loadNextPage again, including rebinds after
                // scrolling, so the overlay may get the same URL more than once.
                if (downloadItem is SimpleDownloadItem) {
                    holder.onUpdate(downloadItem)
                    // binding the loading row asks the overlay to load the next part of the list
                    (downloadItem.item as? UrlTile)?.url?.let { nextUrlToLoad ->
                        overlayListener.loadNextPage(nextUrlToLoad)
                    } ?: run {
                        // A loading row whose tile is not a UrlTile, or has a null url, is logged
                        // and requests no page.
                        Logger2.appLogger.log(RuntimeException("next URL to load not found"))
                    }
                } else {
                    Logger2.appLogger.log(RuntimeException("expected DownloadEpisodeItemViewModel, found $downloadItem"))
                }
            }
        }
    }

    private fun bindItemWithPayloads(
        viewHolder: BaseDownloadViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the last payload counts. A VideoDownloadItem on an episode holder calls
        // updateStatus; any other payload is ignored and causes no full bind.
        if (payloads.isNotEmpty()) {
            when (payloads.last()) {
                is VideoDownloadItem -> (viewHolder as? DownloadOverlayEpisodeViewHolder)?.updateStatus(payloads.last() as VideoDownloadItem)
            }
        } else {
            // With no payloads, the base implementation forwards to the two-argument
            // onBindViewHolder for a full bind.
            super.onBindViewHolder(viewHolder, position, payloads)
        }
    }

    private fun releaseHolder(holder: BaseDownloadViewHolder) {
        holder.onClear()
    }

    fun updateDownloadStatus(
        assetId: String?,
        status: VideoItemDownloadStatus
    ) {
        // A null id returns without touching any row.
        assetId ?: return

        // The returns inside this inline lambda exit the method, so only the first
        // VideoDownloadItem with a matching id is considered, and at most one row changes.
        items.forEachIndexed { i, item ->
            if (item is VideoDownloadItem && item.item.id == assetId) {
                (item.item as? VideoItemTile)?.let {
                    // an item that is already downloaded is not updated with another finished status
                    if ((item.item as VideoItemTile).downloadStatus is VideoItemDownloadStatus.Downloaded
                        && status is VideoItemDownloadStatus.Downloaded) {
                        return
                    }
                    it.downloadStatus = status
                    // Passing the item as the payload sends the rebind through
                    // bindItemWithPayloads to updateStatus.
                    notifyItemChanged(i, item)
                }
                return
            }
        }
    }

    /**
     * Rows are matched by the tiles' isSameItem and rebound when hasSameContent is false. An index
     * outside either list counts as no match.
     */
    internal class OverlayDiffCallback(
        private val oldList: List<DownloadItemViewModel>,
        private val newList: List<DownloadItemViewModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return oldItem != null && newItem != null && oldItem.item.isSameItem(newItem.item)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return oldItem != null && newItem != null && oldItem.item.hasSameContent(newItem.item)
        }
    }

    /**
     * TitledUrlTile is tested before UrlTile, so a tile matching both becomes a
     * PendingDownloadItem. Unmatched tiles are dropped, so [TitledUrlTile, VideoItemTile, UrlTile]
     * gives a header, an episode and a loading row.
     */
    fun submitItems(items: List<BaseTile>) {
        val newItems = ArrayList<DownloadItemViewModel>()
        items.forEach { bt ->
            when (bt) {
                is TitledUrlTile -> {
                    newItems.add(PendingDownloadItem(bt))
                }
                is VideoItemTile -> {
                    newItems.add(VideoDownloadItem(bt, downloadItemConfig))
                }
                is UrlTile -> {
                    newItems.add(SimpleDownloadItem(bt))
                }
                else -> {}
            }
        }

        // Computing the diff before the swap and dispatching it after keeps the notifications
        // consistent with getItemCount.
        val diffResult = DiffUtil.calculateDiff(
            OverlayDiffCallback(this.items, newItems)
        )
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Holder for view type 0; it adds nothing to BaseDownloadViewHolder.
     */
    class EmptyViewHolder(view: View) : BaseDownloadViewHolder(view)
}
