/*
 * Relays SDK queue-permission results to the app observer. It converts the integer permission
 * error code to a PermissionCode, with unknown codes becoming VALUE_NOT_SET_OR_UNKNOWN. It wraps
 * the SDK asset in the matching Asset subclass through Asset.getAsset. A new wrapper is built on
 * each callback, so its snapshot fields reflect the asset at that moment.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.common.JsonParser
import com.privoza.delta.offlinevideo.QueuedAssetPermissionObserver
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IQueue

internal class IQueuedAssetPermissionObserver(val observer: QueuedAssetPermissionObserver, private val parser: JsonParser) : IQueue.IQueuedAssetPermissionObserver {

    override fun onQueuedWithAssetPermission(queued: Boolean, downloadPermitted: Boolean, asset: IAsset, permissionErrorCode: Int) {
        val permissionCode = com.privoza.delta.offlinevideo.AssetPermission.getPermissionCode(permissionErrorCode)
            ?: com.privoza.delta.offlinevideo.AssetPermission.PermissionCode.VALUE_NOT_SET_OR_UNKNOWN
        val offlineAsset = Asset.getAsset(asset, parser)
        observer.onQueuedWithAssetPermission(queued, downloadPermitted, offlineAsset, permissionCode)
    }

}
