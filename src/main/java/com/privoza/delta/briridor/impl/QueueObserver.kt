/*
 * Forwards SDK queue events to an app-level queue observer. Events that name an asset first
 * convert the SDK identifier into an app Asset through Asset.getAsset. When that conversion fails,
 * the event is dropped silently and never reaches the wrapped observer.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.common.JsonParser
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IIdentifier

class QueueObserver(
    val observer: com.privoza.delta.offlinevideo.observers.QueueObserver,
    private val parser: JsonParser
) : com.briridor.virtuososdk.client.Observers.IQueueObserver {

    /**
     * Passed on as the raw id string, so no conversion happens and this event is never dropped.
     */
    override fun engineEncounteredErrorParsingAsset(assetId: String) {
        observer.engineEncounteredErrorParsingAsset(assetId)
    }

    override fun engineUpdatedQueue() {
        observer.engineUpdatedQueue()
    }

    override fun enginePerformedProgressUpdateDuringDownload(aAsset: IIdentifier) {
        toAsset(aAsset)?.let {
            observer.enginePerformedProgressUpdateDuringDownload(it)
        }
    }

    override fun engineCompletedDownloadingAsset(aAsset: IIdentifier) {
        toAsset(aAsset)?.let {
            observer.engineCompletedDownloadingAsset(it)
        }
    }

    override fun engineEncounteredErrorDownloadingAsset(aAsset: IIdentifier) {
        toAsset(aAsset)?.let {
            observer.engineEncounteredErrorDownloadingAsset(it)
        }
    }

    override fun engineStartedDownloadingAsset(aAsset: IIdentifier) {
        toAsset(aAsset)?.let {
            observer.engineStartedDownloadingAsset(it)
        }
    }

    /**
     * Any exception, including a failed cast when the identifier is not an IAsset, yields null,
     * and callers then skip the event.
     */
    private fun toAsset(identifier: IIdentifier): com.privoza.delta.offlinevideo.Asset? {
        return try {
            Asset.getAsset(identifier as IAsset, parser)
        } catch (ex: Exception) {
            null
        }
    }
}
