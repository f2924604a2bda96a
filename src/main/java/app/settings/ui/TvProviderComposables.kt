/*
 * Provides fixed composable lambdas for a TV provider setting: a row content slot with a title, a
 * subtitle and a trailing arrow, and two TvProviderUi renderings, one in a logged-in state and one
 * with the login state unknown. Every callback here is a no-op, so these lambdas only produce
 * layout.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation2.LoginState
import app.navigation2.SignOutScreen
import app.ui.background.BackgroundColors
import app.ui.strings.ColorResources
import app.ui.strings.StringResources
import myaccount.ui.components.SettingText
import myaccount.ui.components.SettingsForwardArrow

internal object TvProviderComposables {

    /**
     * This runs as a RowScope extension, so the weighted Spacer takes up the leftover width and
     * pushes the forward arrow to the end of the row.
     */
    internal val contentLambda: @Composable RowScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            SettingText(title = stringResource(StringResources.auth_mvpd_settings_sign_in_title))

            val text = stringResource(StringResources.auth_settings_mvpd_signin_subtitle)
            // The subtitle sits 8dp below the title, in half-opacity white, at the shared subtitle
            // size.
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                color = colorResource(ColorResources.whiteOp50),
                fontSize = BackgroundColors.subtitleTextSize
            )
        }

        Spacer(modifier = Modifier.weight(1f))
        SettingsForwardArrow()
    }

    internal val itemLambda: @Composable () -> Unit = {
        //Show selected provider
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The LoggedIn state here is built from a hard-coded provider name, an empty
            // providerId and SHOW_FULL_SCREEN as its source.
            TvProviderUi(
                LoginState.LoggedIn(provider = "Xfinity", providerId = "", source = SignOutScreen.SHOW_FULL_SCREEN),
                onIconFocused = {},
                onIconClicked = {}
            )
        }
    }

    internal val footerLambda: @Composable () -> Unit = {
        //Show no provider
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // LoginUnknown is passed inside a box that fills the width and wraps its height,
            // matching the logged-in item's layout.
            TvProviderUi(
                loginState = LoginState.LoginUnknown,
                onIconFocused = {},
                onIconClicked = {}
            )
        }
    }
}
