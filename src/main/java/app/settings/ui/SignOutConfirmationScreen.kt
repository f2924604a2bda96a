/*
 * Shows a sign-out confirmation alert with a title, a message and two text buttons, all labelled
 * from string resources. Visibility is read through the showDialog lambda on each composition. The
 * caller therefore owns the open or closed state and must change it in its callbacks. The dismiss
 * button reuses onDismissRequest, so tapping it acts the same as dismissing the dialog from
 * outside.
 */
package app.settings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.appStringResource
import app.ui.strings.StringResources
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Shared styling for both dialog buttons: a text button whose label has 5dp padding and 14sp text.
 */
@Composable
private fun SignOutButtonText(
    text: String,
    function: () -> Unit
) {
    TextButton(onClick = function) {
        Text(
            text = text,
            modifier = Modifier.padding(5.dp),
            fontSize = 14.sp
        )
    }
}

@Composable
fun SignOutConfirmationScreen(
    modifier: Modifier = Modifier,
    showDialog: () -> Boolean,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // When the lambda returns false, nothing is composed, and that is how the dialog closes.
    if (showDialog()) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            modifier = modifier.clip(RoundedCornerShape(10.dp)).fillMaxWidth(),
            confirmButton = {
                SignOutButtonText(
                    text = appStringResource(StringResources.fox_nation_sign_out_alert_positive_action),
                    function = onConfirmClick
                )
            },
            dismissButton = {
                SignOutButtonText(
                    text = appStringResource(StringResources.fox_nation_sign_out_alert_negative_action),
                    function = onDismissRequest
                )
            },

            title = {
                Text(text = appStringResource(StringResources.fox_nation_sign_out_alert_title))
            },
            text = {
                Text(text = appStringResource(StringResources.fox_nation_sign_out_alert_message))
            },
            backgroundColor = MaterialTheme.colors.surface
        )
    }
}
