package com.privoza.delta.offlinevideo.ui.model

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem

import java.util.Date

/**
 * Represents a offline download item in the list
 *
 * @constructor Creates a item that can be consumed by DownloadAdapter.
 *
 * @param id unique id of the video to download
 * @param imageUrl URL of the image to be shown in the list
 * @param title suggested title for the offline video
 * @param dlSize new size of the video in megabytes
 * @param expectedSize expected approx size in megabytes of the video
 * @param status download status of the video
 * @param expiration expiration date of the download
 * @param videoItem shared model storing the episode data
 */
class DownloadOverlayEpisodeItem(id: String,
                                 imageUrl: String,
                                 title: String,
                                 var dlSize: Float = 0f,
                                 val expectedSize: Float = 0f,
                                 var status: VideoItemDownloadStatus,
                                 var expiration: Date = Date(0L),
                                 val videoItem: VideoItem = VideoItem()
) : DownloadItem(id, imageUrl, title) {
    /**
     * Only another overlay episode with the same id counts as the same row.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadOverlayEpisodeItem) {
            return false
        }
        return super.areItemsTheSame(other)
    }

    override fun areContentsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadOverlayEpisodeItem) {
            return false
        }
        // status and videoItem are not compared, so a status-only change leaves contents equal.
        // The default expiration Date(0L) equals another unset expiration, and float sizes compare
        // exactly.
        return dlSize == other.dlSize &&
                expectedSize == other.expectedSize &&
                expiration == other.expiration &&
                super.areContentsTheSame(other)
    }
}
