package com.privoza.delta.watch.ui.app.offline

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Keeps track of the videos being downloaded.
 * This is thread-safe so we can safely update from non-ui threads.
 */
internal class DownloadQueue {

    companion object {
        /**
         * Shared through the companion, so every DownloadQueue instance sees one queue, and it
         * outlives any single instance.
         */
        internal val queue = ConcurrentLinkedQueue<DownloadQueueItem>()
    }

    /**
     * Gets an item from the download queue
     *
     * @param assetId - Asset Id of queued item
     */
    fun get(assetId: String): DownloadQueueItem? {
        // Linear scan in insertion order; if two items share an id, the first one added wins.
        queue
            .forEach {
                if (it.video.id == assetId)
                    return it
            }

        return null
    }

    /**
     * Checks if the item is queued or not (aka not null)
     *
     * @param assetId - Asset Id of queued item
     *
     * @return Returns true if item is queued
     */
    fun isQueued(assetId: String): Boolean {
        return get(assetId) != null
    }

    /**
     * Queues an item in the download queue
     *
     * @param queueItem - Item to enqueue
     */
    fun queue(queueItem: DownloadQueueItem) {
        queue.add(queueItem)
    }

    /**
     * De-queues an item from the queue
     *
     * @param assetId - Asset ID to de-queue
     */
    fun deQueue(assetId: String): DownloadQueueItem? {
        // An empty id returns null without scanning the queue.
        if (assetId.isNotEmpty()) {
            get(assetId)?.let { item ->
                queue.remove(item)
                // Only the first matching item is removed; later duplicates stay queued.
                return item
            }
        }
        return null
    }

    /**
     * Is queue empty.
     */
    fun isEmpty() = queue.isEmpty()

    /**
     * Get the first item with the given status.
     */
    fun first(status: DownloadQueueItemStatus): DownloadQueueItem? {
        // Returns the oldest item with the status, so callers get first-in, first-out order per
        // status.
        queue.forEach {
            if (it.status == status)
                return it
        }

        return null
    }

    /**
     * Update the status for an asset in the queue
     *
     * @param assetId - Asset to update
     * @param status - New status
     */
    fun setItemStatus(assetId: String, status: DownloadQueueItemStatus) {
        get(assetId)?.status = status
    }

    /**
     * Find out the number of waiting/downloading items
     */
    fun numQueued(): Int {
        // Counts both pending and downloading, including the PSU variants; UNKNOWN and ERROR items
        // are not counted.
        var count = 0
        // Iteration is weakly consistent, so the count may miss items changed during the scan.
        queue.forEach {
            when (it.status) {
                DownloadQueueItemStatus.PENDING_PSU,
                DownloadQueueItemStatus.DOWNLOADING_PSU,
                DownloadQueueItemStatus.PENDING,
                DownloadQueueItemStatus.DOWNLOADING -> count++
                else -> {
                    // do nothing
                }
            }
        }
        return count
    }
}
