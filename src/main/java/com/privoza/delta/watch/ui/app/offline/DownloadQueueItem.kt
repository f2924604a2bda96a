package com.privoza.delta.watch.ui.app.offline

import androidx.annotation.VisibleForTesting

import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Class used in the queue. Consists of a media item and download status.
 */
@VisibleForTesting
internal data class DownloadQueueItem(
    val video: VideoItem,
    var status: DownloadQueueItemStatus
)
