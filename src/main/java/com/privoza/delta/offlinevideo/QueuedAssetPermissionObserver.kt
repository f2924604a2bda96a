package com.privoza.delta.offlinevideo

/**
 * The callback fires whether or not the asset was queued, so check queued before treating it as a
 * success.
 */
interface QueuedAssetPermissionObserver {
    /**
     * Called with the download permission result for an asset.
     * This will be called regardless of whether the asset was queued or not.
     * @param queued indicates if the asset was queued
     * @param downloadPermitted indicates if download is permitted
     * @param asset that was queued or not
     * @param permissionCode the reason code for the response
     **/
    fun onQueuedWithAssetPermission(queued: Boolean, downloadPermitted: Boolean, asset: Asset, permissionCode: AssetPermission.PermissionCode)
}
