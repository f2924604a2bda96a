/*
 * Renders the privacy entry as a plain setting item titled from the state, with a divider below
 * it, only when the state is an Item.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import app.navigation2.PrivacyUiState
import myaccount.ui.components.MyAccountDivider
import myaccount.ui.components.NormalSettingItem

@Composable
fun PrivacyUi(
    privacyUiState: PrivacyUiState,
    onClick: () -> Unit
) {
    when (privacyUiState) {
        is PrivacyUiState.Item -> {
            NormalSettingItem(
                text = privacyUiState.title,
                onClick = onClick
            )
            MyAccountDivider()
        }
    }
}
