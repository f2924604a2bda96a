/*
 * Forwards the SDK's queue callbacks to the app's QueueObserver. Per-asset callbacks first turn
 * the SDK identifier into an app Asset with OfflineAssetAdapter and the shared JsonConverter,
 * while id errors and queue updates pass straight through.
 */
package app.offlinevideo.adapter

import app.download.queue.QueueObserver
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.offlinevideo.Asset
import com.briridor.virtuososdk.client.IAsset
import com.briridor.virtuososdk.client.IIdentifier
import com.briridor.virtuososdk.client.Observers.IQueueObserver

class QueueObserverAdapter(private val observer: QueueObserver, private val parser: JsonConverter) : IQueueObserver {

    /**
     * Any exception yields null, including the ClassCastException thrown when the identifier is
     * not an IAsset.
     */
    private fun toAsset(aAsset: IIdentifier): Asset? {
        return try {
            OfflineAssetAdapter.create(aAsset as IAsset, parser)
        } catch (e: Exception) {
            null
        }
    }

    override fun h(aAsset: IIdentifier) {
        // When conversion returns null, the observer is never told about this event.
        toAsset(aAsset)?.let(observer::onDownloadStarted)
    }

    override fun l(aAsset: IIdentifier) {
        toAsset(aAsset)?.let(observer::onDownloadProgress)
    }

    override fun b(assetId: String) {
        observer.onAssetIdError(assetId)
    }

    override fun e() {
        observer.onQueueUpdated()
    }

    override fun n(aAsset: IIdentifier) {
        toAsset(aAsset)?.let(observer::onDownloadFailed)
    }

    override fun m(aAsset: IIdentifier) {
        toAsset(aAsset)?.let(observer::onDownloadCompleted)
    }
}
