/*
 * Shows a paused download as a full-width progress indicator which, when enabled, opens a popup on
 * tap offering resume or delete. One remembered flag ties these together: the click sets it, the
 * popup reads it through a lambda, and either button or the popup's own hide callback clears it.
 */
package download.stateui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.download.ui.ProgressDownloadUi
import app.resources3.R

@Composable
public fun PauseDownloadStateUi(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    progress: Int = 0,
    onResume: () -> Unit = {},
    onDelete: () -> Unit = {},
) {
    val context = LocalContext.current
    // Kept per call site, so each download row has its own popup state; it starts hidden.
    var shown by remember { mutableStateOf(false) }
    ProgressDownloadUi(
        modifier = modifier.then(Modifier.fillMaxWidth().clickable(enabled) { shown = true }),
        progress = progress,
        color = remember { ContextCompat.getColor(context, R.color.whiteOp25) },
    )
    DownloadPopup(
        isShown = { shown },
        onHide = { shown = false },
    ) {

        TextButton(
            onClick = {
                shown = false
                onResume()
            },
        ) {
            Text(text = stringResource(R.string.resume_download_button))
        }

        TextButton(
            onClick = {
                shown = false
                onDelete()
            },
        ) {
            Text(text = stringResource(R.string.delete_download_button))
        }
    }
}
