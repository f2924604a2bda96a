/*
 * Routes detail-screen events to callbacks supplied by its creator. A download action is settled
 * by its video state. A play click passes the active button's video item on, and an idle click
 * does nothing.
 */
package app.model

import androidx.compose.runtime.Stable
import app.domain.DomainVideoItem
import app.model.DetailAction.DownloadAction

@Stable
class DetailActionHandler(
    private val vmDalbeBexClick: (DetailAction) -> Unit,
    private val vmOnPlayClick: (DomainVideoItem) -> Unit,
    private val showDownloadsOverlayScreen: () -> Unit,
    private val downloadEpisode: (DomainVideoItem, Any) -> Unit,
) {
    fun onDalbeBex(dalbeBex: DetailAction) {
        // Downloads are handled here rather than passed to the view model; every other action goes
        // to vmDalbeBexClick.
        when (dalbeBex) {
            is DownloadAction -> when (val r = dalbeBex.downloadDalbeBexUi) {
                // With no video there is nothing to download, so the downloads overlay is shown
                // instead.
                VideoState.Unavailable -> showDownloadsOverlayScreen()
                is VideoState.Video -> downloadEpisode(r.domainVideoItem, r.videoItem)
            }

            else -> vmDalbeBexClick(dalbeBex)
        }
    }

    fun onPlayButtonClick(dPlayButtonState: DetailPlayButtonState) {
        when (dPlayButtonState) {
            DetailPlayButtonState.Idle -> Unit
            is DetailPlayButtonState.Active -> vmOnPlayClick(dPlayButtonState.playData.videoItem)
        }
    }


}
