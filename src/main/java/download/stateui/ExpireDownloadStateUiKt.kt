/*
 * Shows an expired status icon for a download; when tapped while enabled, it opens a popup with
 * retry and delete choices. A single remembered boolean drives the popup: clicking the icon sets
 * it to true, and dismissing or choosing either action sets it back to false.
 */
package download.stateui

import a0.l
import app.resources3.DownloadStatusDrawables
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import k0.c

@Composable
fun ExpireDownloadStateUi(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onDelete: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // Starts false on first composition and survives recomposition, so the popup only appears
    // after a click.
    var isVisible by remember { mutableStateOf(false) }

    // Clicks are ignored when enabled is false, leaving the popup closed.
    Image(
        painter = painterResource(DownloadStatusDrawables.ic_download_status_expired),
        contentDescription = "image description",
        modifier = modifier.then(
            Modifier.l()
                .clickable(enabled = enabled) { isVisible = true }
        ),
        contentScale = androidx.compose.ui.layout.ContentScale.None,
    )

    // Dismissing the popup resets the flag, so the next icon click reopens it.
    DownloadPopup(
        isVisible = { isVisible },
        onDismiss = { isVisible = false },
    ) {
        // Hides the popup, then calls onRetry; the default onRetry does nothing.
        c(
            onClick = { isVisible = false; onRetry() },
            content = ExpireDownloadStateSingletons.retryDownloadButton,
        )
        // Hides the popup, then calls onDelete, which is also empty by default.
        c(
            onClick = { isVisible = false; onDelete() },
            content = ExpireDownloadStateSingletons.deleteDownloadButton,
        )
    }
}
