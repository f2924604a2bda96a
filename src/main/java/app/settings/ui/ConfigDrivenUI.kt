/*
 * Draws one clickable settings row and one divider for each item of a Content state; any other
 * state draws nothing.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import app.navigation2.ConfigDrivenUiState
import myaccount.ui.components.MyAccountDivider
import myaccount.ui.components.NormalSettingItem

@Composable
fun ConfigDrivenUI(
    configDrivenUiState: ConfigDrivenUiState,
    onClick: (String, String) -> Unit
) {
    if (configDrivenUiState is ConfigDrivenUiState.Content) {
        // Wrapping each item in key(item.key) lets Compose match rows to items by key rather than
        // by position when the list changes.
        configDrivenUiState.items.forEach { item ->
            key(item.key) {
                // A click reports both the item's id and its title.
                NormalSettingItem(title = item.title) { onClick(item.id, item.title) }
                MyAccountDivider()
            }
        }
    }
}
