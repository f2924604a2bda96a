/*
 * Pairs an asset id with its VideoItemDownloadStatus, and both fields are required and non-null.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus

data class DownloadDalbeBexDownloadStatus(
    val assetId: String,
    val downloadStatus: VideoItemDownloadStatus,
)
