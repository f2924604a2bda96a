/*
 * Shows the fixed settings entry, with its title taken from string resources, and a divider
 * beneath it.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import app.navigation2.SettingsUiState
import app.resources.appStringResource
import app.ui.strings.StringResources
import myaccount.ui.components.MyAccountDivider
import myaccount.ui.components.NormalSettingItem

@Composable
fun SettingsUi(
    settingsUiState: SettingsUiState,
    onClick: () -> Unit
) {
    // Settings is matched by equality, not by a type check. Any other SettingsUiState draws
    // nothing.
    when (settingsUiState) {
        SettingsUiState.Settings -> {
            NormalSettingItem(
                text = appStringResource(StringResources.my_account_settings_title),
                onClick = onClick
            )
            MyAccountDivider()
        }
    }
}
