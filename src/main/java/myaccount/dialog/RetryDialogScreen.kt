/*
 * Shows a two-button alert dialog while show() returns true. Confirm calls onDismissRequest and
 * then onConfirmClick. Dismiss and outside dismissal call only onDismissRequest.
 */
package myaccount.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun RetryDialogScreen(
    modifier: Modifier = Modifier,
    show: () -> Boolean,
    title: String,
    body: String,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // show is read here during composition, so any state it reads recomposes this function; when
    // it returns false nothing is emitted.
    if (show()) {
        // The caller's modifier is applied first, then the 10dp rounded clip and full width.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(
                    onClick = {
                        onDismissRequest()
                        onConfirmClick()
                    },
                    content = ComposableSingletons.retryButtonTextLambda
                )
            },
            modifier = modifier.then(Modifier.clip(RoundedCornerShape(10.dp)).fillMaxWidth()),
            dismissButton = {
                TextButton(
                    onDismissRequest,
                    content = ComposableSingletons.dismissButtonTextLambda
                )
            },
            title = { Text(title) },
            text = { Text(body) }
        )
    }
}
