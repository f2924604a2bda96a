/*
 * Turns an offline Asset's download status into the VideoItemDownloadStatus shown for a video
 * item. It also builds the pie progress drawable, sized and colored from app resources.
 */
package app.download.model

import android.content.res.Resources
import com.privoza.delta.commonuilib.PieProgressDrawable
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.offlinevideo.Asset

object DownloadStatusUi {

    /**
     * Each call makes a new drawable whose border width and inner margin come from dimension
     * resources; the color is applied afterward with no theme.
     */
    fun createPieProgressDrawable(resources: Resources): PieProgressDrawable = PieProgressDrawable(
        borderWidth = resources.getDimension(Dimens.pie_progress_border),
        innerMargin = resources.getDimension(Dimens.pie_progress_margin)
    ).apply {
        setColor(resources.getColor(LinearCreative.pie_progress, null))
    }

    fun getDownloadStatus(asset: Asset?): VideoItemDownloadStatus {
        // A null asset reads as not downloaded. The when covers every DownloadStatus constant
        // without an else, so adding a constant requires a new branch here before the code
        // compiles.
        return when (asset?.status) {
            null,
            DownloadStatus.DOWNLOAD_NOT_PENDING -> VideoItemDownloadStatus.NotDownloaded()
            // Only priorities above 1 are passed on: priority 3 gives Queued(3), while priority 1
            // or 0 gives Queued() with its default.
            DownloadStatus.DOWNLOAD_PENDING -> asset.priority.let {
                if (it > 1) VideoItemDownloadStatus.Queued(it) else VideoItemDownloadStatus.Queued()
            }
            DownloadStatus.DOWNLOADING -> VideoItemDownloadStatus.Downloading(asset.priority)
            DownloadStatus.DOWNLOAD_COMPLETE -> VideoItemDownloadStatus.Downloaded()
            DownloadStatus.DOWNLOAD_DENIED_ACCOUNT,
            DownloadStatus.DOWNLOAD_DENIED_ASSET,
            DownloadStatus.DOWNLOAD_DENIED_MAX_DEVICE_DOWNLOADS,
            DownloadStatus.DOWNLOAD_DENIED_COPIES,
            DownloadStatus.DOWNLOAD_DENIED_EXTERNAL_POLICY,
            DownloadStatus.DOWNLOAD_BLOCKED_AWAITING_PERMISSION,
            DownloadStatus.DOWNLOAD_NETWORK_ERROR,
            DownloadStatus.DOWNLOAD_FILE_SIZE_MISMATCH,
            DownloadStatus.DOWNLOAD_FILE_MIME_MISMATCH,
            DownloadStatus.DOWNLOAD_FILE_COPY_ERROR,
            DownloadStatus.DOWNLOAD_REACHABILITY_ERROR-> VideoItemDownloadStatus.Error()
            DownloadStatus.EXPIRED -> VideoItemDownloadStatus.Expired()
        }
    }

}
