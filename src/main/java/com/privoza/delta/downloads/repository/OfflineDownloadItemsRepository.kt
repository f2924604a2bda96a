/*
 * Reads offline downloads as UI rows: a per-show summary list, and episode rows for chosen asset
 * ids, with season headers off by default.
 */
package com.privoza.delta.downloads.repository

import com.privoza.delta.common.model.Status
import com.privoza.delta.offlinevideo.ui.model.DownloadItem

interface OfflineDownloadItemsRepository {

    fun retrieveDownloadedItemsForShows(
        assetIds: List<String>,
        displaySeasons: Boolean = false
    ): Status<List<DownloadItem>>

    fun retrieveDownloadedShows(): Status<List<DownloadItem>>
}
