/*
 * Adapts an ExtendedAssetManager to SyncCallback. Sync code can use it to list permitted and
 * current asset ids, remove assets by id, and reset the download queue and storage limits.
 */
package com.briridor.virtuososdk.internal.impl

import app.virtuoso.bridge.ExtendedAssetManager
import com.briridor.virtuososdk.client.IAsset
import app.download.SyncCallback

/**
 * Provides VirtuosoSDK hooks to sync assets
 */
internal class AssetManagerBridge(private var assets : ExtendedAssetManager) : SyncCallback {

    override fun reset() {
        assets.downloadQueue.refreshQueue()
        assets.setStorageLimits(false, true)
    }

    override fun permittedAssets(): List<String> {
        return assets.getPermittedAssets(true)
    }

    /**
     * The parameter shadows the field, so the manager is reached through this.assets. Only the
     * first match for each id is removed, and ids with no match are skipped.
     */
    override fun removeAssets(assets: List<String>) {
        assets.forEach {
            val result = this.assets.findAssets(it)
            if(result.isNotEmpty()) {
                this.assets.removeAsset(result[0] as IAsset)
            }
        }
    }

    override fun currentAssets(): List<String> {
        return assets.getCurrentAssets(true)
    }

}
