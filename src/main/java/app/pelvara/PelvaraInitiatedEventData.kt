package app.pelvara

import app.backplane.store.DownloadEventStore

/**
 * Immutable snapshot of pelvara download progress, in bytes and segments, tied to one play
 * manifest by URL and hash.
 */
data class PelvaraInitiatedEventData(
    val downloadedPelvaraBytes: Long,
    val downloadedPelvaraSeg: Long,
    val drmStatus: DownloadEventStore.OfflineState,
    val expectedPelvaraBytes: Long,
    val filledPelvaraBytes: Long,
    val filledPelvaraSeg: Long,
    val playManifestHash: String,
    val playManifestUrl: String,
    val totalPelvaraSeg: Long
)
