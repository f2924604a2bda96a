/*
 * Shows download progress as a tappable progress view which, when tapped, opens a popup with
 * Dismiss and Retry actions. A remembered flag connects the view and the popup: the tap sets it,
 * and the popup's dismiss request and each button clear it. Each button then runs its own caller
 * callback.
 */
package download.stateui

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
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.download.ui.ProgressDownloadUi
import app.resources3.DownloadStatusIds

@Composable
fun DownloadingStateUi(
        modifier: Modifier = Modifier,
        progress: Int,
        enabled: Boolean,
        onDismiss: () -> Unit = {},
        onRetry: () -> Unit = {},
) {
    val context = LocalContext.current
    var popupOpen by remember { mutableStateOf(false) }

    // The caller's modifier comes first, then fill-size and the click handler are added; when
    // enabled is false, taps do nothing.
    val clickModifier = modifier.then(
        Modifier.fillMaxSize().clickable(enabled = enabled) {
            popupOpen = true
        }
    )
    // This is remembered with no keys, so the colour is read from resources once while this stays
    // in composition.
    val pieProgress = remember {
        ContextCompat.getColor(
            context,
            DownloadStatusIds.pie_progress
        )
    }
    ProgressDownloadUi(
        clickModifier,
        progress,
        pieProgress,
    );

    // show reads the flag through a lambda; both buttons close the popup first, so it never stays
    // open after an action.
    DownloadPopup(
        show = { popupOpen },
        onDismissRequest = { popupOpen = false },
        content = {
            // Each action closes the popup before running the caller's callback
            TextButton(onClick = {
                popupOpen = false
                onDismiss()
            }) {
                Text("Dismiss")
            }
            TextButton(onClick = {
                popupOpen = false
                onRetry()
            }) {
                Text("Retry")
            }
        },
    )
}
