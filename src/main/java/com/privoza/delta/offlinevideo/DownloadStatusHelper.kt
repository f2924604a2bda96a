/*
 * Turns an asset's AssetStatus into the VideoItemDownloadStatus shown for a video item. It also
 * builds the pie-shaped download progress drawable from dimension and colour resources.
 */
package com.privoza.delta.offlinevideo

import android.content.res.Resources
import com.privoza.delta.commonuilib.PieProgressDrawable
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus

object DownloadStatusHelper {

    /**
     * Update the download status for [VideoItemDownloadStatus] from a given asset
     *
     * @param asset Update the download status based on this asset
     */
    fun getVideoItemDownloadStatusFromAsset(asset: Asset?): VideoItemDownloadStatus = when (asset?.downloadStatus) {
        AssetStatus.DOWNLOAD_COMPLETE -> {
            VideoItemDownloadStatus.Downloaded()
        }
        AssetStatus.DOWNLOADING -> {
            val progress = asset.downloadProgress
            VideoItemDownloadStatus.Downloading(progress)
        }
        // A progress above 1 is passed on, so 5 gives Queued(5), while 1 or less, such as 0, gives
        // Queued() with its default.
        AssetStatus.DOWNLOAD_PENDING -> {
            val progress = asset.downloadProgress
            if (progress > 1) VideoItemDownloadStatus.Queued(progress) else VideoItemDownloadStatus.Queued()
        }
        // A null asset and a null status both land here, because the safe call makes the subject
        // null.
        AssetStatus.DOWNLOAD_NOT_PENDING, null -> {
            VideoItemDownloadStatus.NotDownloaded()
        }
        // Every failure and denial status maps to one Error. The when is an expression over the
        // enum, so a new AssetStatus constant fails to compile until it is placed in a branch.
        AssetStatus.DOWNLOAD_NETWORK_ERROR,
        AssetStatus.DOWNLOAD_REACHABILITY_ERROR,
        AssetStatus.DOWNLOAD_FILE_COPY_ERROR,
        AssetStatus.DOWNLOAD_FILE_MIME_MISMATCH,
        AssetStatus.DOWNLOAD_FILE_SIZE_MISMATCH,
        AssetStatus.DOWNLOAD_DENIED_COPIES,
        AssetStatus.DOWNLOAD_DENIED_ASSET,
        AssetStatus.DOWNLOAD_DENIED_ACCOUNT,
        AssetStatus.DOWNLOAD_DENIED_MAX_DEVICE_DOWNLOADS,
        AssetStatus.DOWNLOAD_DENIED_EXTERNAL_POLICY,
        AssetStatus.DOWNLOAD_BLOCKED_AWAITING_PERMISSION -> {
            VideoItemDownloadStatus.Error()
        }
        AssetStatus.EXPIRED -> {
            VideoItemDownloadStatus.Expired()
        }
    }

    /**
     * Get a default instance of a [PieProgressDrawable] from a [Resources] object
     */
    fun getDefaultDownloadProgressDrawable(resources: Resources): PieProgressDrawable = PieProgressDrawable(
            borderWidth = resources.getDimension(R.dimen.pie_progress_border),
            innerMargin = resources.getDimension(R.dimen.pie_progress_margin)
    ).apply {
        // Passing a null theme reads the colour without theme attributes.
        this.setColor(resources.getColor(R.color.pie_progress, null))
    }
}
