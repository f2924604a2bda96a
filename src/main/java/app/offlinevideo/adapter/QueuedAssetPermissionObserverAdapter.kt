/*
 * Forwards SDK queue permission callbacks to the app's PermissionCallback, translating the integer
 * permission code through the shared resolver and wrapping the SDK asset in the adapter type
 * chosen by OfflineAssetAdapter.create.
 */
package app.offlinevideo.adapter

import com.privoza.delta.common.JsonConverter
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IQueue
import app.download.model.PermissionCallback
import app.download.model.PermissionChecker

internal class QueuedAssetPermissionObserverAdapter(private val observer: PermissionCallback, private val parser: JsonConverter) :
    IQueue.IQueuedAssetPermissionObserver {
    override fun c(isRestored: Boolean, isFile: Boolean, iAsset: IAsset, permissionCode: Int) {
        // Codes the resolver does not recognize become VALUE_NOT_SET_OR_UNKNOWN.
        val permissionResult =
            PermissionChecker.resolver.lookup(
                permissionCode
            ) ?: PermissionChecker.PermissionResult.VALUE_NOT_SET_OR_UNKNOWN
        val asset = OfflineAssetAdapter.create(iAsset, parser)
        observer.onPermissionResult(isRestored, isFile, asset, permissionResult)
    }
}
