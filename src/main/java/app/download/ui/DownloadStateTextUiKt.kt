/*
 * Maps each DownloadState to its localized action-tray label through the composition-local
 * LocalStringProvider, so it can only be called from composable code.
 */
package app.download.ui

import androidx.compose.runtime.Composable
import app.download.R
import app.mapping.DownloadState
import app.strings.LocalStringProvider

@Composable
fun DownloadState.downloadStateText(): String {
    return when (this) {
        is DownloadState.Queued -> LocalStringProvider.current.getString(R.string.action_tray_queued)
        is DownloadState.Downloading -> LocalStringProvider.current.getString(R.string.action_tray_downloading)
        DownloadState.Downloaded -> LocalStringProvider.current.getString(R.string.action_tray_downloaded)
        is DownloadState.Paused -> LocalStringProvider.current.getString(R.string.action_tray_paused)
        // Both failure states share one label; the when has no else branch, so a new DownloadState
        // case must get its own branch here or this will not compile.
        DownloadState.Failed, DownloadState.FailedRetry -> LocalStringProvider.current.getString(R.string.action_tray_failed)
        DownloadState.Expired -> LocalStringProvider.current.getString(R.string.action_tray_expired)
        DownloadState.NotDownloaded -> LocalStringProvider.current.getString(R.string.action_tray_not_downloaded)
    }
}
