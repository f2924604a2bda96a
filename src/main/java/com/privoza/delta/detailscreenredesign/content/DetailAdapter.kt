/*
 * Shows detail-screen items in a paginated grid. Each item's layout id doubles as its view type,
 * which decides which view holder is built. Video items are bound and their clicks go to the
 * listener along with the item's position in the collection. Download status and bookmark updates
 * change the stored items in place and refresh only the affected row. Loading rows and unknown
 * view types are left to SubPaginatedAdapter, and targetImageWidth must be set before holders are
 * created.
 */
package com.privoza.delta.detailscreenredesign.content

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.adapter.SubPaginatedAdapter
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.commonuilib.viewholder.ClipViewHolder
import com.privoza.delta.commonuilib.viewholder.MoreContentViewHolder
import com.privoza.delta.commonuilib.viewholder.SimpleItemGridViewHolder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreen.viewholders.EpisodeViewHolder
import com.privoza.delta.downloads.DownloadViewClickListener
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem

import io.reactivex.Single

@StabilityInferred(parameters = 0)
open class DetailAdapter @JvmOverloads constructor(
    private val dateProvider: DateProvider,
    private var inflater: LayoutInflater,
    networkManager: Single<NetworkManager>,
    private var playabilityStateSelector: PlayabilityStateSelector,
    private val collectionTitle: String = "",
    private var videoItemClickListener: VideoItemClickListener
) : SubPaginatedAdapter(inflater, R.layout.item_loading_horizontal_fill, networkManager),
    SimpleItemGridViewHolder.OnItemClickedListener {

    /**
     * Read only when a view holder is created, so changing it later leaves existing holders at
     * their old width.
     */
    var targetImageWidth = 0

    interface VideoItemClickListener {
        fun onVideoItemClicked(videoItem: VideoItem, contentMetadata: CollectionItemMetadata)
    }

    /**
     * resource is the view type from getItemViewType, which is a layout id, so each branch
     * inflates the layout it matches on.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, resource: Int): RecyclerView.ViewHolder {
        return when (resource) {
            R.layout.item_detail_episode_grid -> {
                val view = inflater.inflate(R.layout.item_detail_episode_grid, viewGroup, false)
                // Episode rows get a download click listener only when the video click listener
                // also implements DownloadViewClickListener; otherwise they get null.
                var listener: DownloadViewClickListener? = null
                if (videoItemClickListener is DownloadViewClickListener) {
                    listener = videoItemClickListener as DownloadViewClickListener
                }
                EpisodeViewHolder(
                    view,
                    targetImageWidth,
                    true,
                    this,
                    listener,
                    dateProvider,
                    playabilityStateSelector
                )
            }
            R.layout.item_clip_grid -> {
                val view = inflater.inflate(R.layout.item_clip_grid, viewGroup, false)
                ClipViewHolder(view, targetImageWidth, this)
            }
            R.layout.item_simple_grid -> {
                val view = inflater.inflate(R.layout.item_simple_grid, viewGroup, false)
                MoreContentViewHolder(view, targetImageWidth, this)
            }
            else -> {
                super.onCreateViewHolder(viewGroup, resource)
            }
        }
    }

    /**
     * Only SimpleItemGridViewHolder instances are told they are being recycled; other holders get
     * no call here.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SimpleItemGridViewHolder)?.onRecycled()
    }

    /**
     * Positions with no item, such as a loading row past the end of items, or with a non-video
     * item skip setItem, but super still binds every position.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position) as? VideoItem
        if (item != null) {
            val isUserEntitled = item.isUserAuthEntitled
            (viewHolder as? SimpleItemGridViewHolder)?.setItem(item, position, isUserEntitled)
        }
        super.onBindViewHolder(viewHolder, position)
    }

    /**
     * Only the first payload is checked. A status payload rebinds just the download view, a
     * non-empty list starting with anything else does nothing, and an empty list falls back to a
     * full bind.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        if (payloads.isNotEmpty()) {
            if (payloads.first() is VideoItemDownloadStatus) {
                val status = payloads.first() as VideoItemDownloadStatus
                (viewHolder as? EpisodeViewHolder)?.bindDownloadStatus(status)
            }
        } else {
            super.onBindViewHolder(viewHolder, position, payloads)
        }
    }

    override fun onItemClicked(item: AbstractItem, selectedIndex: Int) {
        if (item is VideoItem) {
            val itemCount = itemCount
            val videoId = item.id
            // Position is one-based and the count includes the extra rows. For example, tapping
            // index 0 with 12 items and one extra row gives position 1 of 13, and the second
            // argument is always 1.
            val videoItemMetaData = CollectionItemMetadata(collectionTitle, 1, itemCount, selectedIndex + 1, videoId)
            videoItemClickListener.onVideoItemClicked(item, videoItemMetaData)
        }
    }

    /**
     * A null id does nothing, and only the first item with a matching id is updated because each
     * branch returns from the whole function.
     */
    fun updateDownloadStatusOf(videoId: String?, status: VideoItemDownloadStatus) {
        if (videoId != null) {
            items.forEachIndexed { index, item ->
                if (item is VideoItem && item.id == videoId) {
                    item.customVideoFields.apply {
                        //In case we have a Downloaded status it can not be changed to anything else
                        if (downloadStatus is VideoItemDownloadStatus.Downloaded &&
                            status is VideoItemDownloadStatus.Downloaded
                        ) {
                            // Only a repeated Downloaded status is dropped here without a refresh.
                            // Any other new status still replaces a stored Downloaded one further
                            // down.
                            return
                        }
                        // Elvis binds tighter than >, so a null stored status counts as progress
                        // 0. For example, a stored progress of 40 followed by an incoming Paused
                        // turns into Paused(40), whatever progress the new status carried.
                        if (status is VideoItemDownloadStatus.Paused && downloadStatus?.progress ?: 0 > 0) {
                            downloadStatus = VideoItemDownloadStatus.Paused(requireNotNull(downloadStatus).progress)
                            // The row is notified with the stored status as payload, which holds
                            // the kept progress.
                            notifyItemChanged(index, downloadStatus)
                            return
                        }
                        // All other cases store the incoming status, and the status is then sent
                        // as the payload so only the download view is rebound.
                        downloadStatus = status
                    }
                    notifyItemChanged(index, status)
                    return
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (showLoadingItem(position)) {
            super.getItemViewType(position)
        } else {
            // Any non-video item falls back to the clip layout.
            val item = items[position]
            when (item) {
                is VideoItem -> R.layout.item_detail_episode_grid
                else -> R.layout.item_clip_grid
            }
        }
    }

    fun updateBookmarks(bookmarks: Map<String, VideoBookmark>) {
        // Indexes count every item, so notifyItemChanged matches adapter positions even when
        // non-video items come before them.
        items.forEachIndexed { index, item ->
            val videoItem = item as? VideoItem ?: return@forEachIndexed
            // Items with no bookmark, or with a bookmark whose timeInSecs is null, are neither
            // changed nor refreshed.
            val bookmark = bookmarks[videoItem.getUID()]
            bookmark?.timeInSecs?.let {
                videoItem.updateOfflineBookmark(it)
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int {
        super.getItemCount()
        // The count is the extra rows from the base adapter plus the items, for example 10 items
        // and 1 extra row give 11.
        return additionalViewCount + items.size
    }
}
