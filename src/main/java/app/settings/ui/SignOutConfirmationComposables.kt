/*
 * Holds fixed composable lambdas for a sign-out confirmation: a header showing
 * signOutConfirmationScreen, plus a title and a message read from string resources.
 */
package app.settings.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.strings.StringResources

internal object SignOutConfirmationComposables {

    /**
     * The positive focus listener always returns true, and both selection callbacks do nothing.
     */
    internal val headerLambda: @Composable () -> Unit = {
        signOutConfirmationScreen(
            onPositiveFocusListener = { true },
            onPositiveSelected = {},
            onNegativeSelected = {}
        )
    }

    /**
     * Only the title sets a size, 18sp; the message uses the default.
     */
    internal val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.fox_nation_sign_out_alert_title),
            fontSize = 18.sp
        )
    }

    internal val messageLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.fox_nation_sign_out_alert_message))
    }
}
