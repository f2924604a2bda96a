/*
 * Holds reusable composable lambdas that show the watchlist retry and dismiss button labels and
 * the error dialog title and message from string resources.
 */
package mylist.ui.watchlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources11.StringIds

object ComposableSingletons {
    /**
     * The RowScope receiver lets these be passed directly as button content slots.
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringIds.watchlist_retry_button))
    }

    val dismissButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringIds.watchlist_dismiss_button))
    }

    val errorDialogTitleLambda: @Composable () -> Unit = {
        Text(stringResource(StringIds.watchlist_error_dialog_title))
    }

    val errorDialogMessageLambda: @Composable () -> Unit = {
        Text(stringResource(StringIds.watchlist_error_dialog_message))
    }
}
