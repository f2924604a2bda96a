package assets

/**
 * Download state of one asset as the asset layer reports it; progress is a percentage and
 * position is the place in the download queue.
 */
sealed class DownloadState {
    object NotDownloadedState : DownloadState()
    data class QueuedState(val position: Int) : DownloadState()
    data class DownloadingState(val progress: Int) : DownloadState()
    data class PausedState(val progress: Int) : DownloadState()
    object DownloadedState : DownloadState()
    object ErrorState : DownloadState()
    object FailedRetryState : DownloadState()
    object ExpiredState : DownloadState()
}
