/*
 * Renders the about-app settings row and a divider below it, driven by its UI state.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import app.settings.state.AboutAppUiState
import myaccount.ui.components.MyAccountDivider
import myaccount.ui.components.NormalSettingItem

@Composable
fun AboutAppUi(
    aboutAppUiState: AboutAppUiState,
    onClick: () -> Unit
) {
    // Any state other than Loaded renders nothing, neither the row nor the divider.
    if (aboutAppUiState is AboutAppUiState.Loaded) {
        NormalSettingItem(
            title = aboutAppUiState.title,
            onClick = onClick
        )
        MyAccountDivider()
    }
}
