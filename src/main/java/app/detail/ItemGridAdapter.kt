/*
 * Shows a collection's items in a RecyclerView grid, with video items as episode cards and any
 * other item as a clip card, plus whatever extra rows the base adapter adds, such as the loading
 * row. getItemViewType chooses the layout, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it. Clicks come back through onItemClicked and reach the outside listener
 * only for video items, along with position metadata. Bookmark and download-status updates change
 * the stored items in place, then notify only the affected positions.
 */
package app.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.epg.items.Clock2
import app.resources15.LayoutIds
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.commonuilib.viewholder.ClipViewHolder
import com.privoza.delta.commonuilib.viewholder.MoreContentViewHolder
import com.privoza.delta.commonuilib.viewholder.SimpleItemGridViewHolder
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import download.DownloadActionListener
import viewholder.VideoItemViewHolder
import network.Single
import ui.quality.CollectionAdapter

@Suppress("LargeClass")
open class ItemGridAdapter(
    private val dateProvider: Clock2,
    private var inflater: LayoutInflater,
    networkManager: Single<*>,
    private var playabilityStateSelector: PlayabilityStateSelector,
    private val collectionTitle: String,
    private var videoItemClickListener: OnVideoItemClickListener
) : CollectionAdapter(inflater, LayoutIds.item_loading_horizontal_fill, networkManager),
    SimpleItemGridViewHolder.OnItemClickedListener {

    /**
     * Handed to each view holder when it is created, so setSpanCount must run before the grid
     * creates holders; holders created earlier keep the value they were given.
     */
    private var spanCount: Int = 0

    override fun getItemCount(): Int {
        val itemCount: Int = super.getItemCount()
        // The count is the item list size plus the base adapter's additionalViewCount, so
        // positions past the last item belong to the base adapter's extra rows.
        return additionalViewCount + getItems().size
    }

    override fun getItemViewType(position: Int): Int {
        // The loading-row check comes first because positions it covers may lie past the end of
        // getItems(), where indexing would fail.
        return if (showLoadingItem(position)) {
            super.getItemViewType(position)
        } else {
            // For example, a VideoItem at position 3 gets item_detail_episode_grid, and any other
            // AbstractItem gets item_clip_grid.
            if (getItems()[position] is VideoItem) LayoutIds.item_detail_episode_grid else LayoutIds.item_clip_grid
        }
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Positions beyond the item list (such as the loading row) yield no item and go to super.
        when (val item: AbstractItem? = getItems().getOrNull(position)) {
            is VideoItem -> {
                // Only video items pass an entitlement flag to the holder; super is still called
                // afterwards for every position, including non-video items.
                val userAuthEntitled: Boolean = item.isUserAuthEntitled()
                if (holder is SimpleItemGridViewHolder) {
                    holder.setItem(item, position, userAuthEntitled)
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == LayoutIds.item_detail_episode_grid) {
            val view: View =
                inflater.inflate(LayoutIds.item_detail_episode_grid, parent, false)
            return VideoItemViewHolder(
                view,
                spanCount,
                true,
                this,
                videoItemClickListener as? DownloadActionListener,
                dateProvider,
                playabilityStateSelector
            )
        }

        if (viewType == LayoutIds.item_clip_grid) {
            val view = inflater.inflate(LayoutIds.item_clip_grid, parent, false)
            return ClipViewHolder(view, spanCount, this)
        }

        return if (viewType == LayoutIds.item_simple_grid) {
            val view: View = inflater.inflate(LayoutIds.item_simple_grid, parent, false)
            MoreContentViewHolder(view, spanCount, this)
        } else super.onCreateViewHolder(parent, viewType)
    }

    override fun onItemClicked(item: AbstractItem, position: Int) {
        (item as? VideoItem)?.let {
            // The position is turned into a 1-based index, so a tap on position 0 is reported as
            // 1, out of itemCount, which includes any extra rows.
            val collectionItemMetadata = CollectionItemMetadata(
                collectionTitle,
                1,
                itemCount,
                position + 1,
                it.id,
                pageRecsModelId = it.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId,
                pageRecsRequestId = it.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId,
                pageRecsSourceId = it.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId,
                pageRecsResultSetId = it.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId
            )
            // Clicks on items that are not VideoItem stop here and are not forwarded.
            videoItemClickListener.onVideoItemClicked(it, collectionItemMetadata)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is SimpleItemGridViewHolder) {
            holder.onRecycled()
        }
    }

    fun updateBookmarks(bookmarks: Map<String, VideoBookmark>) {
        // The index counts all items, so it matches the adapter position.
        getItems().forEachIndexed { index, videoItem ->
            if (videoItem !is VideoItem) return@forEachIndexed
            // Items with no bookmark for their uid, or a bookmark without a time, are left alone
            // and are not rebound.
            bookmarks[videoItem.uid]?.timeInSecs?.let { bookmarkProgressTime ->
                videoItem.updateOfflineBookmark(bookmarkProgressTime)
                notifyItemChanged(index)
            }
        }
    }

    fun updateDownloadStatus(videoItemId: String?, status: VideoItemDownloadStatus) {
        // A null id exits at once, and only the first item with a matching id is ever changed.
        videoItemId ?: return

        getItems().forEachIndexed { index, item ->
            if (item is VideoItem && item.id == videoItemId) {

                item.customVideoFields.downloadStatus?.let { currentStatus ->
                    // Nothing to do when an already downloaded item is reported as downloaded again
                    if (currentStatus is VideoItemDownloadStatus.Downloaded && status is VideoItemDownloadStatus.Downloaded) {
                        // This return leaves updateDownloadStatus itself, not just the lambda, so
                        // the item is neither changed nor rebound.
                        return

                        // Don't reset progress to 0 in item paused state
                    } else if (status is VideoItemDownloadStatus.Paused && currentStatus.progress > 0) {
                        // For example, if the stored status has progress 40 and a Paused status
                        // arrives, the item keeps Paused with progress 40 instead of taking the
                        // incoming status.
                        val pausedStatus = VideoItemDownloadStatus.Paused(progress = currentStatus.progress)
                        item.customVideoFields.downloadStatus = pausedStatus
                        // The stored status goes in as the payload, so the partial rebind can update
                        // the download state without a full rebind.
                        notifyItemChanged(index, pausedStatus)
                        return
                    }
                }

                // Update status, this can be intermediate - to reflect progress and queued/paused state
                item.customVideoFields.downloadStatus = status
                // Any status not caught above replaces the stored one, including a first status
                // when none was stored.
                notifyItemChanged(index, status)
                return
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind through the base path.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is read, and only a download status on a VideoItemViewHolder
            // has any effect; any other payload leaves the view unchanged.
            when (val payload = payloads.first()) {
                is VideoItemDownloadStatus -> (holder as? VideoItemViewHolder)?.updateDownloadStatus(payload)
            }
        }
    }

    /**
     * Gets the tapped video together with its place in the collection and the tracking fields
     * copied from the item.
     */
    interface OnVideoItemClickListener {
        fun onVideoItemClicked(videoItem: VideoItem, collectionItemMetadata: CollectionItemMetadata)
    }
}
