/*
 * A composable lays out the two ids under bold titles in a black column. It offers a Copy button
 * that writes both ids to the clipboard as one annotated string, then calls the dismiss callback
 * supplied by the hosting dialog.
 */
package myaccount.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Customer Dialog Screen to show customer information.
 */
@Composable
fun CustomerDialogScreen(telemetryId: String, foxCampaignId: String, onDismissClick: () -> Unit) {
  // Read here during composition, because composition locals cannot be read inside the
  // non-composable onClick lambda.
  val clipboardManager = LocalClipboardManager.current
  Column(
      modifier = Modifier
          .background(Color.Black)
          .padding(10.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    DialogTitle("Customer Id")
    Spacer(modifier = Modifier.height(10.dp))
    DialogTitle("Telemetry Id")
    DialogValue(telemetryId)
    DialogTitle("Braze Id")
    DialogValue(foxCampaignId)
    Button(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        onClick = {
          val clipBoardString = buildAnnotatedString {
            // For telemetryId "t1", the copied text begins " SEPARATOR TelemetryId-t1 SEPARATOR ",
            // followed by the second label and foxCampaignId.
            append(" SEPARATOR ")
            append("TelemetryId-")
            append(telemetryId)
            append(" SEPARATOR ")
            append("Braze Id - ")
            append(foxCampaignId)
          }
          clipboardManager.setText(clipBoardString)
          onDismissClick()
        },
        content = { Text("Copy") },
    )
  }
}

@Composable
private fun DialogTitle(text: String) {
  return Text(
      text = text,
      fontWeight = FontWeight.Bold,
      fontSize = 20.sp,
  )
}

@Composable
private fun DialogValue(text: String) {
  return Text(
      text = text,
      fontSize = 16.sp,
  )
}
