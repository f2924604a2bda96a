/*
 * Renders the TV provider settings row. When logged in, it shows a sign-out row with the provider
 * name and an arrow. Otherwise it shows a prebuilt sign-in row, and a divider follows in both
 * cases.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.navigation2.LoginState
import app.ui.background.BackgroundColors
import app.ui.res.appStringResource
import app.ui.strings.ColorResources
import app.ui.strings.StringResources
import myaccount.ui.components.MyAccountDivider
import myaccount.ui.components.NationSettings
import myaccount.ui.components.SettingText
import myaccount.ui.components.SettingsForwardArrow

@Suppress("NAME_SHADOWING")
@Composable
fun TvProviderUi(
        tvProviderUiState: LoginState,
        onSignOutClick: (screen: String) -> Unit,
        onSignInClick: () -> Unit
) {

    // The is-check smart-casts the state, so name and signOutScreen can be read below.
    if (tvProviderUiState is LoginState.LoggedIn) {
        // The sign-out callback receives the signOutScreen value held by the logged-in state.
        NationSettings(onClick = { onSignOutClick(tvProviderUiState.signOutScreen) }) {
            SettingText(text = appStringResource(StringResources.auth_settings_mvpd_signout_title))
            // The weighted spacer takes the leftover width, pushing the name and arrow to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(text = tvProviderUiState.name, modifier = Modifier.padding(end = 10.dp), color = colorResource(id = ColorResources.whiteOp50), fontSize = BackgroundColors.signOutFontSize())
            SettingsForwardArrow()
        }
    } else {
        // The sign-in row's content comes prebuilt from TvProviderComposables.
        NationSettings(onClick = onSignInClick, content = TvProviderComposables.content)
    }
    MyAccountDivider()
}
