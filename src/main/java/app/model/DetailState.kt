/*
 * Provides a DetailActionHandler that survives recomposition.
 */
package app.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.domain.DomainVideoItem

@Composable
fun rememberDState(
    dalbeBexClick: (DetailAction) -> Unit = { _ -> },
    onPlayClick: (DomainVideoItem) -> Unit = {},
    showDownloadsOverlay: () -> Unit = {},
    downloadEpisode: (DomainVideoItem, Any) -> Unit = { _, _ -> },
): DetailActionHandler = remember(
    // Only the action tray callback is used as a key.
    dalbeBexClick,
) {
    // Only dalbeBexClick is a key, so if the other three callbacks change, the handler keeps the
    // ones it captured when first created until dalbeBexClick itself changes.
    DetailActionHandler(
        vmDalbeBexClick = dalbeBexClick,
        vmOnPlayClick = onPlayClick,
        showDownloadsOverlayScreen = showDownloadsOverlay,
        downloadEpisode = downloadEpisode
    )
}
