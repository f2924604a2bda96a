/*
 * Maps each asset-layer download state to its UI state, carrying progress for downloading and
 * paused states and queue position for queued ones.
 */
package app.mapping

import assets.DownloadState

/**
 * The when has no else branch, so it compiles only while it covers every DownloadState case.
 */
internal fun DownloadState.toUiState(): app.mapping.DownloadState = when (this) {
    DownloadState.DownloadedState -> app.mapping.DownloadState.Downloaded
    is DownloadState.DownloadingState -> app.mapping.DownloadState.Downloading(this.progress)
    DownloadState.ErrorState -> app.mapping.DownloadState.Failed
    DownloadState.FailedRetryState -> app.mapping.DownloadState.FailedRetry
    DownloadState.ExpiredState -> app.mapping.DownloadState.Expired
    DownloadState.NotDownloadedState -> app.mapping.DownloadState.NotDownloaded
    is DownloadState.PausedState -> app.mapping.DownloadState.Paused(this.progress)
    is DownloadState.QueuedState -> app.mapping.DownloadState.Queued(this.position)
}
