package com.privoza.delta.offlinevideo.ui.model

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus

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
 * @param percentWatched how much of the video has been watched, in percent
 * @param expectedSize expected approx size in megabytes of the video
 * @param status download status of the video
 * @param expiration expiration date of the download
 */
class DownloadEpisodeItem(id: String,
                          imageUrl: String,
                          title: String,
                          var dlSize: Float,
                          var percentWatched: Int = 0,
                          val expectedSize: Float,
                          var status: VideoItemDownloadStatus,
                          var expiration: Date = Date(0L)
) : DownloadItem(id, imageUrl, title) {
    /**
     * Episodes match only other episodes by id, so a season or button whose id happens to equal a
     * video id is not treated as the same row.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadEpisodeItem) {
            return false
        }
        return super.areItemsTheSame(other)
    }

    override fun areContentsTheSame(other: DownloadItem): Boolean {
        if (other !is DownloadEpisodeItem) {
            return false
        }
        // status (by kind and progress, as Downloaded, Error, Expired and NotDownloaded have no
        // equals) and percentWatched are compared, so a change to either redraws the row.
        // Float equality is exact, so a size of 10.0 versus 10.000001 counts as changed.
        return dlSize == other.dlSize &&
                status.javaClass == other.status.javaClass && status.progress == other.status.progress &&
                percentWatched == other.percentWatched &&
                expectedSize == other.expectedSize &&
                expiration == other.expiration &&
                super.areContentsTheSame(other)
    }
}
