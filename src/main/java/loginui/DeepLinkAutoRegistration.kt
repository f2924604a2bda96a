/*
 * Shows an optional auto-login dialog and, once the view model's state reaches a deep-link or
 * restore outcome, reports it to the caller through onSuccessClick. The state flow is collected as
 * Compose state, so each new value recomposes the screen and picks the matching branch.
 */
package loginui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import viewmodel.LocalViewModelFactory
import app.domain.LoginRegCodeUiState
import app.viewmodel3.LoginRegCodeViewModel
import app.welcome.autologin.AutoLoginDialog

@Composable
fun DeepLinkAutoRegistrationUi(
    viewModel: LoginRegCodeViewModel = viewModel(factory = LocalViewModelFactory.current),
    autoLoginEnabled: Boolean,
    onSuccessClick: (String?) -> Unit
){
    val uiState = viewModel.state.collectAsState()
    if (autoLoginEnabled) {
        // Remembered, so after dismissal the dialog stays hidden across recompositions; it starts
        // visible.
        var dialogShown by remember { mutableStateOf(true) }
        if (dialogShown) {
            AutoLoginDialog(
                modifier = Modifier.clip(RoundedCornerShape(10.dp)),
                action = uiState.value,
                onDismiss = {
                    dialogShown = false
                }
            )
        }
    }
    when (uiState.value) {
        is LoginRegCodeUiState.LaunchDeepLink -> {
            // Keyed on Unit, the effect runs once while this branch stays in composition, passing
            // the state's deep link to the caller.
            LaunchedEffect(Unit,{
                onSuccessClick((uiState.value as LoginRegCodeUiState.LaunchDeepLink).deeplink)
            })
        }
        is LoginRegCodeUiState.Restore -> {
            // A restore outcome reports success with null in place of a deep link.
            LaunchedEffect(Unit,{
                onSuccessClick(null)
            })
        }
        else -> {}
    }
}
