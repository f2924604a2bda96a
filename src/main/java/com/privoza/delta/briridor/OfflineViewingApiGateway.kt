/*
 * Wraps a Virtuoso SDK instance to queue file and HLS downloads and to list stored assets. Both
 * download paths first ask an AccessChecker, built from the DateProvider, about the asset's
 * availability end, and do nothing unless the answer is EAccessAllowed. Listing walks the asset
 * manager's active and expired cursors, looks each row's assetId back up through getByAssetId, and
 * reports null-pointer failures to error metrics and the log. The SDK instance can be swapped at
 * runtime, and every method reads the current one when it is called.
 */
package com.privoza.delta.briridor

import app.resources14.AccessChecker
import android.database.Cursor

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.common.DateProvider
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IQueue
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver
import com.briridor.virtuososdk.client.Virtuoso
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder

import java.net.URL
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Gateway layer for the Briridor SDK
 */
class OfflineViewingApiGateway(
    private var virtuosoServices: Virtuoso,
    private val dateProvider: DateProvider,
    private val errorMetricsEvent: ErrorMetricsEvent
) {

    /**
     * Created once from dateProvider; swapping the Virtuoso instance does not rebuild it, because
     * the instance is passed to each checkAccess call instead.
     */
    private val permissionManager = AccessChecker(dateProvider)

    /**
     * Returns the first match for the id, or null when the SDK returns no entries or the first
     * entry is not an IAsset.
     */
    fun getByAssetId(assetId: String): IAsset? {
        val list = virtuosoServices.assetManager.getByAssetId(assetId)
        return list.firstOrNull() as? IAsset
    }

    /**
     * Queue item for download
     */
    fun downloadItem(
        url: String,
        remoteId: String,
        mimetype: String?,
        availabilityStart: Long,
        availabilityEnd: Long,
        downloadExpiry: Long,
        expiryAfterPlay: Long,
        metadata: String?,
        permObserver: IQueue.IQueuedAssetPermissionObserver?
    ): Boolean {
        // Stays false unless checkAccess returns EAccessAllowed, so a false result means nothing
        // was created or queued.
        var addedToQueue = false
        val result =
            permissionManager.checkAccess(virtuosoServices, availabilityEnd)
        if (result == AccessChecker.AccessResult.EAccessAllowed) {
            val assetMgr = virtuosoServices.assetManager
            // Window bounds are in seconds, so the millisecond clock is truncated; for example,
            // 1_700 ms becomes 1 s.
            val now = TimeUnit.MILLISECONDS.toSeconds(dateProvider.currentTimeMillis)
            val asset = assetMgr.createFileAsset(
                url,
                remoteId,
                mimetype,
                metadata
            )

            // Zero or negative values mean unset: the start falls back to the current second, and
            // an end of 0 becomes Long.MAX_VALUE so the window never closes.
            asset.startWindow = if (availabilityStart <= 0) now else availabilityStart
            asset.endWindow = if (availabilityEnd <= 0) Long.MAX_VALUE else availabilityEnd
            asset.eap = expiryAfterPlay
            asset.ead = downloadExpiry

            (asset as app.session.Asset2).setAssetDownloadLimit(-1)
            assetMgr.queue.add(asset, permObserver)
            addedToQueue = true
        }
        return addedToQueue
    }

    /**
     * Queue item for HLS download
     */
    fun downloadHlsStream(
        manifestUrl: URL,
        desiredBitRate: Int,
        assetId: String,
        downloadEncryptionKeys: Boolean,
        addToQueue: Boolean,
        availabilityEnd: Long,
        metadata: String?,
        observer: ISegmentedAssetFromParserObserver,
        permObserver: IQueue.IQueuedAssetPermissionObserver?
    ) {
        // Returns nothing; results arrive later through observer, and this method never calls it
        // when access is denied.
        val result =
            permissionManager.checkAccess(virtuosoServices, availabilityEnd)
        val assetMgr = virtuosoServices.assetManager
        if (result == AccessChecker.AccessResult.EAccessAllowed) {
            assetMgr.createHLSSegmentedAssetAsync(
                HLSAssetBuilder()

                    .assetObserver(observer)
                    .manifestUrl(manifestUrl)
                    .desiredVideoBitrate(desiredBitRate)
                    .assetId(assetId)
                    .withMetadata(metadata)
                    .downloadEncryptionKeys(downloadEncryptionKeys)
                    .addToQueue(addToQueue)
                    .withPermissionObserver(permObserver)
                    .build()
            )
        }
    }

    // Replaces the Virtuoso instance used by this gateway.
    fun updateVirtuosoService(virtuosoService: Virtuoso) {
        this.virtuosoServices = virtuosoService
    }

    /**
     * Active assets come first, then expired ones; a null cursor from either source adds nothing.
     */
    fun getAllAssets(): List<IAsset> {
        val assetList = mutableListOf<IAsset>()
        val assetManager = virtuosoServices.assetManager
        val cursor = assetManager.cursor
        cursor?.let {
            assetList.addAll(retrieveAssets(cursor))
        }
        assetManager.expired.cursor?.let {
            assetList.addAll(retrieveAssets(it))
        }
        return assetList
    }

    /**
     * Closes the cursor in finally, so callers must not reuse it. A NullPointerException during
     * the walk is reported along with cursor and SDK details, and the assets gathered before it
     * are still returned.
     */
    private fun retrieveAssets(cursor: Cursor): List<IAsset> {
        val assetList = mutableListOf<IAsset>()
        try {
            // Skips the walk entirely when the cursor is empty or cannot move to its first row.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    getAssetFromCursor(cursor)?.let {
                        assetList.add(it)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: NullPointerException) {
            val errorMessage = e.message
            val cursorCount = cursor.count
            val assetManager = if (virtuosoServices != null) virtuosoServices.assetManager else null
            val virtuosoServices = virtuosoServices
            val errorText =
                "${errorMessage}; Cursor: $cursor; Cursor Count: $cursorCount; assetManager: $assetManager; virtuosoServices: $virtuosoServices;"
            errorMetricsEvent.recordHandledException(
                ErrorMetricsData(
                    throwable = e,
                    siteLocation = "Offline Downloads",
                    userMessage = errorText
                )
            )
            Timber.e(e, errorText)
        } finally {
            cursor.close()
        }
        return assetList
    }

    private fun getAssetFromCursor(cursor: Cursor): IAsset? {
        // A cursor without an assetId column yields null for every row, and retrieveAssets drops
        // those rows.
        val index = cursor.getColumnIndex("assetId")
        return when {
            index >= 0 -> {
                val assetId = cursor.getString(index)
                getByAssetId(assetId)
            }
            else -> {
                null
            }
        }
    }
}
