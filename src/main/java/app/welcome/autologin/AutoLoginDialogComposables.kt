/*
 * Holds the fixed slot lambdas that AutoLoginDialog plugs into its AlertDialog variants, plus a
 * preview that renders the Dismiss variant. Because they are vals on an object, each lambda is
 * created once and the same instance is passed on every recomposition. The texts are read through
 * stringResource, so they must be invoked inside composition. Both title slots show the same title
 * string, and the Continue message pairs it with a progress bar.
 */
package app.welcome.autologin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.StringResources
import subscription.SubscriptionAction
import ui.components.GradientProgressBar

object AutoLoginDialogComposables {

    /**
     * Typed with a RowScope receiver because TextButton's content slot requires one.
     */
    val dismissButtonContent: @Composable RowScope.() -> Unit =
        {
        Text(text = stringResource(StringResources.global_dismiss))
    }

    /**
     * An empty dismissButton slot leaves the confirm button as the only action in the error
     * dialog.
     */
    val emptyContent: @Composable (() -> Unit) = {}

    val titleContent: @Composable (() -> Unit) = {
        Text(text = stringResource(StringResources.auto_login_deep_link_dialog_title))
    }

    val errorMessageContent: @Composable (() -> Unit) = {
        Text(text = stringResource(StringResources.auto_login_deep_link_dialog_error_message))
    }

    /**
     * Passed as the whole buttons slot, so the Continue dialog shows no buttons at all.
     */
    val blankContent: @Composable (() -> Unit) = {}


    val retryTitleContent: @Composable (() -> Unit) = {
        Text(text = stringResource(StringResources.auto_login_deep_link_dialog_title))
    }

    // Progress indicator followed by the auto-login message
    val messageContent: @Composable (() -> Unit) = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            GradientProgressBar()
            // Keeps a 10 dp gap between the progress bar and the message text in the row.
            Spacer(modifier = Modifier.width(10.dp))
            Text(text = stringResource(StringResources.auto_login_deep_link_dialog_message))
        }

    }

    /**
     * Centers the dialog at full width and fixes the state to Dismiss with a no-op callback, so it
     * only ever shows the error variant.
     */
    val previewContent: @Composable (() -> Unit) = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            AutoLoginDialog(
                modifier = Modifier.clip(RoundedCornerShape(10.dp)),
                loginRegCodeUiState = SubscriptionAction.Dismiss,
                onErrorDismissClick = {}
            )
        }
    }
}
