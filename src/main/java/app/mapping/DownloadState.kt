package app.mapping

/**
 * Download state as the UI shows it; Queued, Downloading and Paused carry the progress the
 * download badge draws.
 */
sealed class DownloadState {
    object NotDownloaded : DownloadState()
    data class Queued(val progress: Int) : DownloadState()
    data class Downloading(val progress: Int) : DownloadState()
    data class Paused(val progress: Int) : DownloadState()
    object Downloaded : DownloadState()
    object Failed : DownloadState()
    object FailedRetry : DownloadState()
    object Expired : DownloadState()
}
