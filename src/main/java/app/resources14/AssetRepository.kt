/*
 * Lists, looks up and enqueues download assets through a Virtuoso client. Both enqueue methods run
 * AccessChecker.checkAccess first and build and submit an asset only on EAccessAllowed. A denial
 * is dropped silently for HLS and returned as false for file assets. Listing reads cursors through
 * readAssets, which turns each row's assetId back into an asset via getAssetById and closes the
 * cursor afterwards. setVirtuosoService swaps the held client, and all later calls use the new
 * one.
 */
package app.resources14

import android.database.Cursor
import dates.Clock
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IIdentifier
import com.briridor.virtuososdk.client.IQueue
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver
import com.briridor.virtuososdk.client.Virtuoso
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder
import logging.Logger
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AssetRepository(
  private var virtuoso: Virtuoso,
  private val dateProvider: Clock,
  private val errorMetricsEvent: ErrorMetricsEvent
) {

  /**
   * The client is passed on each call rather than stored, so access checks follow a client swapped
   * in by setVirtuosoService.
   */
  private val accessChecker = AccessChecker(dateProvider)

  /**
   * Returns null when the cursor has no assetId column or when getAssetById finds no matching
   * asset, so readAssets skips that row.
   */
  private fun getAssetFromCursor(cursor: Cursor): IAsset? {
    val columnIndex = cursor.getColumnIndex("assetId")
    return if (columnIndex >= 0) {
      val assetId = cursor.getString(columnIndex)
      getAssetById(assetId)
    } else {
      null
    }
  }

  private fun readAssets(cursor: Cursor): List<IAsset> {
    val assetList = ArrayList<IAsset>()
    try {
      // The count check avoids touching an empty cursor. Rows are then visited in order until
      // moveToNext returns false.
      if ((cursor.count > 0) && cursor.moveToFirst()) {
        do {
          getAssetFromCursor(cursor)?.let { assetList.add(it) }
        } while (cursor.moveToNext())
      }
    } catch (npe: NullPointerException) {
      // A NullPointerException stops iteration, but the assets collected so far are still
      // returned. The failure is recorded to error metrics and logged, with the cursor, its count
      // and the client in the message.
      val message: String? = npe.message
      val cursorCount = cursor.count
      val assetManager = virtuoso.d()
      val detailedMessage =
        "$message; Cursor: $cursor; Cursor Count: $cursorCount; assetManager: $assetManager; virtuosoServices: $virtuoso;" +
          ""
      errorMetricsEvent.recordHandledException(
        ErrorMetricsData(
          npe,
          "Offline Downloads",
          detailedMessage
        )
      )
      Logger.appLogger.error(npe, detailedMessage)
    } finally {
      // Closing in finally releases the cursor on both the normal path and the handled exception,
      // so callers must not read it afterwards.
      cursor.close()
    }
    return assetList
  }

  /**
   * Builds and submits an HLS asset only when access is allowed. Every denial leaves nothing
   * queued and gives the caller no signal.
   */
  fun addHlsAsset(
    manifestUrl: URL,
    maxConcurrent: Int,
    assetId: String,
    retryOnError: Boolean,
    autoStart: Boolean,
    maxBytes: Long,
    metadata: String,
    observer: ISegmentedAssetFromParserObserver,
    permObserver: IQueue.IQueuedAssetPermissionObserver
  ) {
    val result = accessChecker.checkAccess(virtuoso, maxBytes)
    val assetManager = virtuoso.d()
    var asset: IAsset?
    when (result) {
      AccessChecker.AccessResult.EAccessAllowed -> {
        asset =
          HLSAssetBuilder().d(observer)
            .h(manifestUrl)
            .f(maxConcurrent)
            .c(assetId)
            .l(metadata)
            .g(retryOnError)
            .b(autoStart)
            .m(permObserver)
            .e()
        assetManager.H(asset)
      }
      // Denial results are listed one by one and do nothing.
      AccessChecker.AccessResult.EAccessDeniedExpired,
      AccessChecker.AccessResult.EAccessDeniedDisabled,
      AccessChecker.AccessResult.EAccessDeniedDeviceDisabled,
      AccessChecker.AccessResult.EAccessDeniedWindow,
      AccessChecker.AccessResult.EAccessDeniedAssetNotLocal,
      AccessChecker.AccessResult.EAccessDeniedInvalidAsset -> {
      }
    }
  }

  /**
   * Returns true only after an allowed asset has been created, configured and handed on. Any
   * denial returns false without creating anything.
   */
  fun createFileAsset(
    url: String,
    remoteId: String,
    mimeType: String?,
    startOffset: Long,
    maxBytes: Long,
    durationMillis: Long,
    expectedBytes: Long,
    metadata: String?,
    observer: IQueue.IQueuedAssetPermissionObserver?
  ): Boolean {
    val accessResult = accessChecker.checkAccess(virtuoso, maxBytes)
    return when (accessResult) {
      AccessChecker.AccessResult.EAccessAllowed -> {
        val assetManager = virtuoso.d()
        val now = TimeUnit.MILLISECONDS.toSeconds(dateProvider.getTimeMillis())
        val asset = assetManager.n(url, remoteId, mimeType, metadata)
        asset.N1(
          if (startOffset > 0) {
            startOffset
          } else {
            now
          }
        )
        // A non-positive maxBytes is stored as Long.MAX_VALUE, e.g. -1 becomes Long.MAX_VALUE.
        asset.s0(if (maxBytes <= 0) Long.MAX_VALUE else maxBytes)
        asset.Q0(expectedBytes)
        asset.v1(durationMillis)
        asset.K0(-1)
        val mgr = assetManager.o()
        mgr.q(asset, observer)
        true
      }
      AccessChecker.AccessResult.EAccessDeniedExpired,
      AccessChecker.AccessResult.EAccessDeniedDisabled,
      AccessChecker.AccessResult.EAccessDeniedDeviceDisabled,
      AccessChecker.AccessResult.EAccessDeniedWindow,
      AccessChecker.AccessResult.EAccessDeniedAssetNotLocal,
      AccessChecker.AccessResult.EAccessDeniedInvalidAsset -> {
        false
      }
    }
  }

  /**
   * Results keep the first cursor's rows before the second cursor's rows. A null cursor adds
   * nothing, and an empty result is an empty list.
   */
  fun getAllAssets(): List<IAsset> {
    val list = mutableListOf<IAsset>()
    val assetManager = virtuoso.d()
    val cursor = assetManager.b()
    if (cursor != null) {
      list.addAll(readAssets(cursor))
    }
    val cursor2 = assetManager.l().b()
    if (cursor2 != null) {
      list.addAll(readAssets(cursor2))
    }
    return list
  }

  /**
   * Only the first identifier returned for the id is considered. The result is null when there is
   * none or when that first one is not an IAsset, even if later entries are.
   */
  fun getAssetById(assetId: String): IAsset? {
    val assetManager = virtuoso.d()
    val assets: List<IIdentifier> = assetManager.d(assetId)
    return when (val identifier = assets.firstOrNull()) {
      null -> null
      else -> {
        if (identifier is IAsset) {
          identifier
        } else {
          null
        }
      }
    }
  }

  /**
   * Every later call of this repository, access checks included, uses the new client.
   */
  fun setVirtuosoService(virtuosoService: Virtuoso) {
    this.virtuoso = virtuosoService
  }
}
