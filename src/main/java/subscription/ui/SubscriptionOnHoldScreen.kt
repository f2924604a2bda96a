/*
 * Compose screen for a subscription on hold: it passes the user's subscription state and method to
 * OnHoldViewModel, then observes the on-hold state. Only Error draws anything, a payment error
 * popup whose positive button opens subscriptions and whose dismissal resets the state to Idle.
 */
package subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.viewmodel3.OnHoldViewModel
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposePopup
import screen.ErrorScreen
import subscription.SubscriptionState
import subscription.UserSubscriptionStatus
import viewmodel.LocalViewModelFactory

@Composable
fun SubscriptionOnHoldUi(
    viewModel: OnHoldViewModel = viewModel(factory = LocalViewModelFactory.current),
    userSubscriptionStatus: UserSubscriptionStatus
) {

    // Keyed on Unit, so the update runs once when the composable enters composition, not on
    // recomposition; later changes to userSubscriptionStatus are not resent.
    DisposableEffect(key1 = Unit) {
        viewModel.updateSubscription(userSubscriptionStatus.subscriptionState, userSubscriptionStatus.subscriptionMethod)
        onDispose { }
    }

    val onHoldState by viewModel.getOnHoldState().collectAsState()

    when (val onHoldStateVal = onHoldState) {
        SubscriptionState.Idle -> Unit
        is SubscriptionState.Error -> {
            ErrorComposePopup(
                errorScreenName = ErrorScreen.Payment,
                errorData = onHoldStateVal.error,
                onButtonPositive = { viewModel.openSubscriptions() },
                onDismiss = { viewModel.setOnHoldState(SubscriptionState.Idle) },
            )
        }

        else -> Unit
    }
}
