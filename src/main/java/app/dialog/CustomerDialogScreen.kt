/*
 * Shows a full-width dialog with a telemetry id and, once a suspending lookup returns a non-empty
 * value, a second "Braze Id" row, plus a button that copies both ids to the clipboard and then
 * dismisses. The overload taking showDialog only decides whether the dialog is composed at all.
 * The other overload fetches the second id once via LaunchedEffect and keeps it in remembered
 * state, which drives both the animated row and the copied text.
 */
package app.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun CustomerDialogScreen(
    modifier: Modifier = Modifier,
    telemetryId: String,
    campaignUserId: suspend () -> String,
    onDismissClick: () -> Unit,
) {
    // With usePlatformDefaultWidth off, the panel can span the window width minus its 20dp side
    // margins instead of the platform's default dialog width.
    Dialog (onDismissRequest = onDismissClick, properties = DialogProperties (usePlatformDefaultWidth = false) ) {

        val clipboardManager = LocalClipboardManager.current
        // Starts empty, so the Braze row stays hidden and the copied text leaves it out until the
        // lookup sets a non-empty value; an empty result keeps it hidden for good.
        var currentBrazeId by remember { mutableStateOf("") }
        // Keyed on Unit, the lookup runs once while the dialog stays composed and runs again only
        // if the dialog leaves and re-enters composition.
        LaunchedEffect(Unit) { currentBrazeId = campaignUserId() }

        // The order of modifiers matters: the outer padding makes the margin, clip and background
        // then paint the rounded grey panel inside it, and the last padding insets the content.
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color(0xFF282828))
                .padding(20.dp)
        ) {
            DialogTitle("Telemetry Id")
            DialogValue(telemetryId)
            AnimatedVisibility(visible = currentBrazeId.isNotEmpty()) {
                Column {
                    DialogTitle("Braze Id")
                    DialogValue(currentBrazeId)
                }
            }

            Button(
                modifier = Modifier.align(Alignment.End),
                onClick = {
                    clipboardManager.setText(
                        buildAnnotatedString {
                            // For example, telemetry id "t1" with Braze id "b2" gives
                            // "TelemetryId-t1 SEPARATOR Braze Id - b2"; with no Braze id it is
                            // just "TelemetryId-t1".
                            append("TelemetryId-")
                            append(telemetryId)
                            if(currentBrazeId.isNotEmpty()) {
                                append(" SEPARATOR ")
                                append("Braze Id - ")
                                append(currentBrazeId)
                            }
                        }
                    )
                    onDismissClick()
                }
            ) { Text("Copy") }
        }
    }
}

@Composable
fun CustomerDialogScreen(
    modifier: Modifier = Modifier,
    showDialog: () -> Boolean,
    telemetryId: String,
    campaignUserId: suspend () -> String,
    onDismissClick: () -> Unit,
) {
    // The lambda is read during composition, so the dialog appears or leaves when the state it
    // reads changes; leaving discards the remembered Braze id.
    if (showDialog()) {
        CustomerDialogScreen(
            modifier = modifier,
            telemetryId = telemetryId,
            campaignUserId = campaignUserId,
            onDismissClick = onDismissClick
        )
    }
}

@Composable
private fun DialogTitle(text: String) {
    // Bold 20sp heading placed above each id.
    Text(text = text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
}

@Composable
private fun DialogValue(text: String) {
    // 16sp text for an id value under its heading.
    androidx.compose.material.Text(text = text, fontSize = 16.sp)
}
