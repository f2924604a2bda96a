/*
 * Shows a tappable downloaded-status icon that opens a popup offering to delete the download. A
 * remembered flag connects the two: tapping the icon sets it, and both the popup's dismiss request
 * and the delete button clear it. The delete button then calls onDismissed.
 */
package download.stateui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources3.DownloadStatusDrawables
import app.resources3.StringResources

@Composable
fun DownloadedStateUi(
        modifier: Modifier = Modifier,
        enabled: Boolean,
        onDismissed: () -> Unit = {},
) {
    // Kept across recompositions; false means the popup is hidden, so the popup starts closed.
    var downloaded by remember { mutableStateOf(false) }

    val painter = painterResource(DownloadStatusDrawables.ic_download_downloaded)
    Image(
        painter = painter,
        contentDescription = "image description",
        contentScale = ContentScale.Fit,
        modifier = modifier.then(
            Modifier.fillMaxSize().clickable(enabled = enabled) {
                // This only runs when enabled is true, because a disabled clickable ignores taps
                // and the popup can't be opened.
                downloaded = true
            }
        )
    )

    // show is passed as a lambda, so each read sees the flag's current value rather than a copy
    // taken at this call.
    DownloadPopup(
        show = { downloaded },
        onDismissRequest = { downloaded = false },
        content = {
            // Closes the popup before running the caller's action
            TextButton(onClick = {
                downloaded = false
                onDismissed()
            }) {
                Text(stringResource(StringResources.action_delete_download))
            }
        },
    )
}
