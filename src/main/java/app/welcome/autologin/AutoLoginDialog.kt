/*
 * Shows the auto-login dialog in one of two forms chosen by the SubscriptionAction it receives.
 * Dismiss gives an error dialog the user can close, which routes both the button and outside
 * dismissal to onErrorDismissClick. Continue gives a progress dialog with no buttons. All slot
 * contents come from AutoLoginDialogComposables.
 */
package app.welcome.autologin

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import subscription.SubscriptionAction

@Composable
fun AutoLoginDialog(
    modifier: Modifier = Modifier,
    loginRegCodeUiState: SubscriptionAction,
    onErrorDismissClick: () -> Unit,
) {

    // Any other SubscriptionAction value falls to the else branch, so no dialog is composed at
    // all.
    when (loginRegCodeUiState) {
        SubscriptionAction.Dismiss -> AlertDialog(
            onDismissRequest = onErrorDismissClick,
            confirmButton = {
                TextButton(
                    onClick = onErrorDismissClick,
                    content = AutoLoginDialogComposables.dismissButtonContent
                )
            },
            modifier = modifier,
            dismissButton = AutoLoginDialogComposables.emptyContent,
            title = AutoLoginDialogComposables.titleContent,
            text = AutoLoginDialogComposables.errorMessageContent
        )
        // The empty onDismissRequest ignores back presses and outside taps, so this dialog stays
        // on screen until the caller's state moves away from Continue.
        SubscriptionAction.Continue -> AlertDialog(
            onDismissRequest = {},
            buttons = AutoLoginDialogComposables.blankContent,
            modifier = modifier,
            title = AutoLoginDialogComposables.retryTitleContent,
            text = AutoLoginDialogComposables.messageContent,
        )
        else -> Unit
    }
}
