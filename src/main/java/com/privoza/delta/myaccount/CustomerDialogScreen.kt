/*
 * Shows a dark panel with a customer id and a telemetry id, each as a bold title above its value.
 * A button copies both ids to the clipboard as one string and then calls the dismiss callback. Two
 * private helpers fix the text styles so both pairs look the same.
 */
package com.privoza.delta.myaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Fixed sample ids let the layout render in the tooling preview; the dismiss callback does nothing
 * here.
 */
@Preview
@Composable
fun CustomerDialogScreenPreview() {
    val debugId = "128937891273891"
    val telemetryId = "telemtryId821nsjkahdiuashiu"

    CustomerDialogScreen(
        debugId = debugId,
        telemetryId = telemetryId,
        onDismissClick = {})
}


@Composable
fun CustomerDialogScreen(debugId: String, telemetryId: String, onDismissClick: () -> Unit) {
    // Read during composition; the click lambda below captures this manager.
    val clipboardManager = LocalClipboardManager.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(Color.DarkGray)
            .padding(10.dp)
    ) {
        DialogTitle(text = "Customer Id")
        DialogValue(text = debugId)

        // Adds a 10dp gap between the two title and value pairs.
        Spacer(modifier = Modifier.size(10.dp))

        DialogTitle(text = "Telemetry Id")
        DialogValue(text = telemetryId)

        // The clipboard is set before onDismissClick runs.
        Button(
            onClick = {
                val annotatedString = buildAnnotatedString {
                    // For debugId "12" and telemetryId "ab" the copied text is "CustomerDebugId-12
                    // SEPARATOR TelemetryId-ab".
                    append("CustomerDebugId-$debugId")
                    append(" SEPARATOR ")
                    append("TelemetryId-$telemetryId")
                }
                clipboardManager.setText(annotatedString)
                onDismissClick()
            },
            modifier = Modifier.align(Alignment.End)
        ) {
        }
    }
}

/**
 * Heading style is 20sp bold.
 */
@Composable
private fun DialogTitle(text: String) {
    Text(text = text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
}

/**
 * Value style is 16sp with the default weight.
 */
@Composable
private fun DialogValue(text: String) {
    Text(text = text, fontSize = 16.sp)
}
