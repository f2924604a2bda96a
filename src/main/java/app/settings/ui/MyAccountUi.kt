/*
 * Shows the signed-in profile row of the account settings list when the account action has
 * succeeded. The user's name is pushed to the end of the row before a forward arrow, and a divider
 * follows the row.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.navigation2.ActionResult
import app.resources.appStringResource
import app.ui.strings.ColorResources
import app.ui.strings.StringResources
import app.ui.theme.settingsValueFontSize
import myaccount.ui.components.MyAccountDivider
import myaccount.ui.components.NationSettings
import myaccount.ui.components.SettingText
import myaccount.ui.components.SettingsForwardArrow

@Composable
fun MyAccountUi(
    myAccountUiState: ActionResult,
    onClick: () -> Unit
) {
    // Only ActionSuccess draws anything. For every other ActionResult this composable emits
    // nothing, so neither the row nor its divider appears.
    when (myAccountUiState) {
        is ActionResult.ActionSuccess -> {
            // The whole row, name included, triggers onClick. Inside it the weighted spacer takes
            // all leftover width, so the name and arrow sit at the row's end.
            NationSettings(
                onClick = onClick,
                content = {
                    SettingText(text = appStringResource(StringResources.my_account_profile_authenticated))
                    Spacer(modifier = Modifier.weight(1.0f))
                    Text(
                        text = myAccountUiState.name,
                        modifier = Modifier.padding(end = 10.dp),
                        color = colorResource(ColorResources.whiteOp50),
                        fontSize = settingsValueFontSize
                    )
                    SettingsForwardArrow()
                }
            )
            // The divider is emitted only together with the row, so it never shows on its own.
            MyAccountDivider()
        }
    }
}
