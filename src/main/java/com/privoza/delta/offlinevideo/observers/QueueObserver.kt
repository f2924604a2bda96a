/*
 * Download queue callbacks: a queue-changed signal, four stages of an Asset's download (start,
 * progress, completion, error), and a parse error reported by asset id alone.
 */
package com.privoza.delta.offlinevideo.observers

import com.privoza.delta.offlinevideo.Asset

interface QueueObserver : Observer {

    fun engineUpdatedQueue()

    fun engineStartedDownloadingAsset(asset: Asset)
    fun enginePerformedProgressUpdateDuringDownload(asset: Asset)
    fun engineCompletedDownloadingAsset(asset: Asset)
    fun engineEncounteredErrorDownloadingAsset(asset: Asset)

    fun engineEncounteredErrorParsingAsset(assetId: String)
}
