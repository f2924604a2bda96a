/*
 * Holds composable lambdas shared by the retry dialog: the retry and dismiss button labels, read
 * from string resources, and a ready-made RetryDialogScreen in its sign-out failure state, always
 * shown and with callbacks that do nothing.
 */
package myaccount.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource as stringRes
import resources.R

internal object ComposableSingletons {

    /**
     * Retry Dialog
     */

    // Retry dialog as it is shown when signing out fails
    val signOutFailedDialog: @Composable () -> Unit = {
        RetryDialogScreen(
            show = { true },
            title = "SignOut Failed",
            body = "Due to unexpected reason signout failed",
            onDismissRequest = {},
            onConfirmClick = {}
        )
    }

    /**
     * Typed as a RowScope extension so it can be passed straight in as TextButton content.
     */
    internal val retryButtonTextLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringRes(R.string.global_retry))
    }

    internal val dismissButtonTextLambda: @Composable (RowScope.() -> Unit) = {
        Text(stringRes(R.string.global_dismiss))
    }
}
