/*
 * Shows an error status icon for a download; when tapped while enabled, it opens a popup offering
 * retry and delete actions. One remembered visibility flag ties them together: the icon's click
 * sets it, while the popup's dismiss callback and each action's click clear it.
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
fun ErrorDownloadStateUi(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onDelete: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // Kept across recompositions and starts false, so the popup stays hidden until the icon is
    // clicked.
    var isVisible by remember { mutableStateOf(false) }

    // The click is registered with enabled, so when enabled is false tapping does nothing and the
    // popup cannot be opened.
    Image(
        painter = painterResource(DownloadStatusDrawables.ic_download_status_error),
        contentDescription = "image description",
        modifier = modifier.then(
            Modifier.l()
                .clickable(enabled = enabled) { isVisible = true }
        ),
        contentScale = androidx.compose.ui.layout.ContentScale.None,
    )

    // The flag is passed as a lambda, which returns the current value each time it is called.
    DownloadPopup(
        isVisible = { isVisible },
        onDismiss = { isVisible = false },
    ) {
        // Clears the flag before running onRetry; with the default empty onRetry, this click only
        // hides the popup.
        c(
            onClick = { isVisible = false; onRetry() },
            content = ErrorDownloadStateSingletons.retryDownloadButton,
        )
        // Same order as retry: hide first, then call onDelete.
        c(
            onClick = { isVisible = false; onDelete() },
            content = ErrorDownloadStateSingletons.deleteDownloadButton,
        )
    }
}
