/*
 * Adapts an SDK permission to the app's AssetPermission, converting its integer code on every read
 * and falling back to VALUE_NOT_SET_OR_UNKNOWN when no code matches.
 */
package com.privoza.delta.briridor.impl

import com.briridor.virtuososdk.client.IAssetPermission

internal class AssetPermission(val assetPermission: IAssetPermission) : com.privoza.delta.offlinevideo.AssetPermission {

    override val permission: com.privoza.delta.offlinevideo.AssetPermission.PermissionCode
        get() = com.privoza.delta.offlinevideo.AssetPermission.getPermissionCode(assetPermission.permissionCode) ?: com.privoza.delta.offlinevideo.AssetPermission.PermissionCode.VALUE_NOT_SET_OR_UNKNOWN
}
