/*
 * Receives download notifications and passes the asset id and type on to the fragment on the UI
 * thread; the status is not used.
 */
package com.privoza.delta.detailscreenredesign.header

import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.NotificationType

class DownloadObserver(private val fragment: DetailHeaderFragment) : (String, NotificationType, AssetStatus?) -> Unit {

    override fun invoke(assetId: String, type: NotificationType, status: AssetStatus?) {
        // The update is dropped when the fragment has no activity.
        fragment.activity?.runOnUiThread {
            fragment.handleDownloadUpdates(assetId, type)
        }
    }
}
