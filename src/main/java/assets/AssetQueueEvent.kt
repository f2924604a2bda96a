/*
 * Outcomes of queueing an asset: newly added, already existing (both with a download state), or
 * queue limit reached.
 */
package assets

sealed interface AssetQueueEvent {
    data class Added(val result: DownloadState, val assetId: String) : AssetQueueEvent
    data class Existing(val result: DownloadState, val assetId: String) : AssetQueueEvent
    data class QueueLimitReached(val limit: Int) : AssetQueueEvent
}
