/*
 * Adapts engine queue callbacks into one UI-update function that receives the asset id, a
 * notification type and the asset's current download status. Download start, progress, completion
 * and download error each map to their own notification type, and the asset's status is forwarded
 * unchanged. Queue updates and parse errors produce no UI update.
 */
package com.privoza.delta.offlinevideo.observers

import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.NotificationType
import com.privoza.delta.offlinevideo.NotificationType.NOTIFICATION_DOWNLOAD_COMPLETE
import com.privoza.delta.offlinevideo.NotificationType.NOTIFICATION_DOWNLOAD_START
import com.privoza.delta.offlinevideo.NotificationType.NOTIFICATION_DOWNLOAD_STOPPED
import com.privoza.delta.offlinevideo.NotificationType.NOTIFICATION_DOWNLOAD_UPDATE

/**
 * The lambda is the only output of this class, and its status parameter is nullable.
 */
class DownloadObserver(private val updateDownloadUi: (assetId: String, type: NotificationType, status: AssetStatus?) -> Unit
) : QueueObserver {

    override fun engineUpdatedQueue() {
    }

    override fun engineEncounteredErrorParsingAsset(assetId: String) {
    }

    override fun engineStartedDownloadingAsset(asset: Asset) {
        updateDownloadUi(asset.assetId, NOTIFICATION_DOWNLOAD_START, asset.downloadStatus)
    }

    override fun enginePerformedProgressUpdateDuringDownload(asset: Asset) {
        updateDownloadUi(asset.assetId, NOTIFICATION_DOWNLOAD_UPDATE, asset.downloadStatus)
    }

    override fun engineCompletedDownloadingAsset(asset: Asset) {
        updateDownloadUi(asset.assetId, NOTIFICATION_DOWNLOAD_COMPLETE, asset.downloadStatus)
    }

    /**
     * The UI sees a download error as a stopped notification, not as a separate error type.
     */
    override fun engineEncounteredErrorDownloadingAsset(asset: Asset) {
        updateDownloadUi(asset.assetId, NOTIFICATION_DOWNLOAD_STOPPED, asset.downloadStatus)
    }
}
