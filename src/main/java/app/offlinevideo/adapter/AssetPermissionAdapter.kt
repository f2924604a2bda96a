/*
 * Exposes an SDK asset permission as a PermissionChecker by mapping its L() code through the
 * shared resolver, falling back to VALUE_NOT_SET_OR_UNKNOWN when no result matches.
 */
package app.offlinevideo.adapter

import com.briridor.virtuososdk.client.IAssetPermission
import app.download.model.PermissionChecker

internal class AssetPermissionAdapter(
    private val permission: IAssetPermission
) : PermissionChecker {
    override val permissionStatus: PermissionChecker.PermissionResult
        get() = PermissionChecker.resolver.lookup(permission.L())
            ?: PermissionChecker.PermissionResult.VALUE_NOT_SET_OR_UNKNOWN
}
