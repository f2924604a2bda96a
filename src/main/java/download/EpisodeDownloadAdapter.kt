/*
 * Shows a downloads list of season headers, episode rows and a trailing button row. submitItems
 * wraps incoming tiles in view models, diffs them against the current list and dispatches the
 * changes; RecyclerView then calls getItemViewType, onCreateViewHolder and onBindViewHolder to
 * build and fill rows from the private items list. updateDownloadStatus changes one episode's
 * status in place and asks for a partial rebind, which bindItemWithPayloads sends to the episode
 * holder instead of doing a full bind. Each holder is told to clear itself when it detaches from
 * the window.
 */
package download

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.downloads2.BaseDownloadViewHolder
import app.downloads2.DownloadEpisodeViewHolder
import app.downloads2.DownloadMoreViewHolder
import app.downloads2.SeasonItemViewHolder
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.downloads.DownloadItemClickListener as EpisodeItemClickListener
import logging.Logger2
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import io.BaseDownloadItem
import io.DownloadItemViewModel
import io.DownloadMoreItem
import io.DownloadMovieViewModel
import io.ExpiringDownloadItem
import ui.tiles.BaseTile
import ui.tiles.ExtendedButtonTile
import ui.tiles.TitleTile
import ui.tiles.VideoDownloadTile

internal class EpisodeDownloadAdapter(
    private val downloadItemConfig: DownloadItemConfig,
    private val itemClickListener: EpisodeItemClickListener?,
    private val actionListener: DownloadActionListener2?
) : RecyclerView.Adapter<BaseDownloadViewHolder>() {

    /**
     * Only submitItems replaces this list; updateDownloadStatus changes tiles inside its entries
     * but never its size or order.
     */
    private val items = arrayListOf<DownloadItemViewModel>()

    override fun getItemViewType(position: Int): Int {
        val downloadItem = items[position]
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
        // directly. Any view model that is neither expiring nor a movie view model, such as
        // DownloadMoreItem, gets the button layout.
        return when (downloadItem) {
            is ExpiringDownloadItem -> app.resources15.LayoutIds.item_download_episode
            is DownloadMovieViewModel -> app.resources15.LayoutIds.item_download_season
            else -> app.resources15.LayoutIds.item_download_btn
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDownloadViewHolder {
        return when (viewType) {
            app.resources15.LayoutIds.item_download_season -> {
                val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                SeasonItemViewHolder(v)
            }
            app.resources15.LayoutIds.item_download_episode -> {
                val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                DownloadEpisodeViewHolder(
                    v,
                    downloadItemConfig.placeholderDrawableRes,
                    itemClickListener,
                    actionListener
                )
            }
            else -> {
                // Inflates the button layout by name rather than viewType, so any unrecognized
                // type still yields a button row.
                val v = LayoutInflater.from(parent.context)
                    .inflate(app.resources15.LayoutIds.item_download_btn, parent, false)
                DownloadMoreViewHolder(v, itemClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseDownloadViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Calls onClear on every detach, whether or not the holder is later reattached or rebound.
     */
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
        when (holder) {
            is SeasonItemViewHolder -> {
                // A position outside the list yields null, which falls into the mismatch branch
                // instead of throwing. The second argument to bindItem below is true only for the
                // first row.
                val downloadItem = if (position < items.size) items[position] else null
                val titleItem = downloadItem?.item
                if (titleItem is TitleTile) {
                    holder.bindItem(titleItem, position == 0)
                } else {
                    // A mismatch is logged as a RuntimeException rather than thrown, and a
                    // fallback TitleTile is bound so the holder is still bound.
                    Logger2.appLogger.tag("DownloadsEpsRvAdapter")
                        .log(RuntimeException("expected DownloadSeasonItem, found $titleItem"))
                    holder.bindItem(TitleTile(""), position == 0)
                }
            }
            is DownloadEpisodeViewHolder -> {
                val downloadItem = if (position < items.size) items[position] else null
                if (downloadItem is ExpiringDownloadItem) {
                    holder.onUpdate(downloadItem)
                } else {
                    // Unlike the header case, nothing is bound here, so the holder keeps whatever
                    // it showed before.
                    Logger2.appLogger.tag("DownloadsEpsRvAdapter")
                        .log(RuntimeException("expected DownloadEpisodeItemViewModel, found $downloadItem"))
                }
            }
            is DownloadMoreViewHolder -> {
                val downloadItem = if (position < items.size) items[position] else null
                if (downloadItem is BaseDownloadItem) {
                    holder.onUpdate(downloadItem)
                } else {
                    Logger2.appLogger.tag("DownloadsEpsRvAdapter")
                        .log(RuntimeException("expected DownloadButtonItemViewModel, found $downloadItem"))
                }
            }
        }
    }

    private fun bindItemWithPayloads(
        viewHolder: BaseDownloadViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads arrive from partial updates such as notifyItemChanged(i, item) in
        // updateDownloadStatus. Only the last payload is used, and only an ExpiringDownloadItem on
        // an episode holder triggers bindDownloadStatus; any other payload leaves the row as it
        // is.
        if (payloads.isNotEmpty()) {
            when (payloads.last()) {
                is ExpiringDownloadItem -> (viewHolder as? DownloadEpisodeViewHolder)?.bindDownloadStatus(
                    payloads.last() as ExpiringDownloadItem
                )
            }
        } else {
            // With no payloads, the base implementation forwards to the two-argument
            // onBindViewHolder, which does a full bind.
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

        // The returns inside this inline lambda exit updateDownloadStatus itself, so the scan
        // stops at the first entry whose id matches. For example, a match at index 4 with a
        // VideoDownloadTile gets the new status and notifyItemChanged(4, item); a match with any
        // other tile stops with no change.
        items.forEachIndexed { i, item ->
            if (item is ExpiringDownloadItem && item.item.id == assetId) {
                (item.item as? VideoDownloadTile)?.let {
                    // an item that is already downloaded is not updated with another finished status
                    if ((item.item as VideoDownloadTile).downloadStatus is VideoItemDownloadStatus.Downloaded
                        && status is VideoItemDownloadStatus.Downloaded) {
                        return
                    }
                    it.downloadStatus = status
                    // Passing the item as the payload sends the rebind through
                    // bindItemWithPayloads to bindDownloadStatus.
                    notifyItemChanged(i, item)
                }
                return
            }
        }
    }

    /**
     * Delegates to the wrapped tiles: isSameItem decides whether two entries are the same row, and
     * hasSameContent decides whether a matched row must be rebound. An index outside either list
     * counts as no match.
     */
    internal class EpisodeDiffCallback(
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
     * Tiles other than TitleTile, VideoDownloadTile and ExtendedButtonTile are dropped, so
     * [TitleTile, VideoDownloadTile, other] yields two rows.
     */
    fun submitItems(items: List<BaseTile>) {
        val newItems = ArrayList<DownloadItemViewModel>()
        items.forEach { bt ->
            when (bt) {
                is TitleTile -> {
                    newItems.add(DownloadMovieViewModel(bt))
                }
                is VideoDownloadTile -> {
                    newItems.add(
                        ExpiringDownloadItem(
                            bt,
                            downloadItemConfig
                        )
                    )
                }
                is ExtendedButtonTile -> {
                    newItems.add(
                        DownloadMoreItem(
                            bt,
                            stringProvider = downloadItemConfig.stringProvider
                        )
                    )
                }
                else -> {}
            }
        }
        // The diff is computed while items still holds the old list and dispatched only after the
        // swap, so the notifications RecyclerView receives match getItemCount.
        val diffResult = DiffUtil.calculateDiff(
            EpisodeDiffCallback(this.items, newItems)
        )
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
