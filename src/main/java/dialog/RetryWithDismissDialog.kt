package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import designsystem.R
import resources.localizedString

/**
 * A dialog with a title, a message and two actions: retry and dismiss.
 *
 * The title and message are shown by the shared base dialog, and the two
 * action buttons are passed to it as its content.
 *
 * If [onDismissClick] or [onDismissRequest] is not specified, a no-op
 * lambda is used instead.
 *
 * Both action buttons are placed side by side in a full-width row, with the
 * dismiss button first and the retry button second.
 *
 * The button text defaults to localized strings from the resources. These can
 * be overridden if custom labels are required.
 *
 * @param modifier The modifier applied to the dialog.
 *
 * @param title The dialog title.
 *
 * @param message A short message shown below the title.
 *
 * @param retryText The label for the retry button.
 *
 * @param dismissText The label for the dismiss button.
 *
 * @param onRetryClick Executed when the user clicks the retry button.
 *
 * @param onDismissClick Executed when the user clicks the dismiss button.
 *
 * @param onDismissRequest Passed to the base dialog as its dismiss request callback.
 */
@Composable
fun retryWithDismissDialog(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    retryText: String = localizedString(R.string.nation_retry_text),
    dismissText: String = localizedString(R.string.nation_dismiss_text),
    onRetryClick: () -> Unit,
    onDismissClick: () -> Unit = {},
    onDismissRequest: () -> Unit = {},
) {
    // The title, message and dismiss callback go to the shared base dialog; only the button row is
    // supplied here, as the actions slot content.
    baseDialog(modifier, title, message, actions = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Dismiss comes first so it sits left of retry. Its default is a no-op, so a click
            // does nothing unless the caller also closes the dialog, for example by clearing its
            // shown state.
            Button(onDismissClick, modifier = Modifier.padding(10.dp)) { Text(dismissText) }
            // Both buttons get the same 10 dp padding, giving 20 dp between them; the row centres
            // the pair horizontally.
            Button(onRetryClick, modifier = Modifier.padding(10.dp)) { Text(retryText) }
        }
    }, onDismissRequest = onDismissRequest)
}
