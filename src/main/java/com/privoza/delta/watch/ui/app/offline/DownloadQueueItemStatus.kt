package com.privoza.delta.watch.ui.app.offline

import androidx.annotation.VisibleForTesting

/**
 * Used by [DownloadQueue] to keep track of a downloads status.
 */
@VisibleForTesting
internal enum class DownloadQueueItemStatus {
    /**
     * Order matters for any ordinal use; numQueued treats only the middle four as active.
     */
    UNKNOWN,
    PENDING_PSU,
    DOWNLOADING_PSU,
    PENDING,
    DOWNLOADING,
    ERROR
}
