/*
 * Keeps two composable lambdas as object-level values. One is a small gradient progress indicator
 * that runs in an AnimatedVisibilityScope. The other is the sign-in screen built with idle
 * loading, new email and password states, no-op callbacks and unknown connectivity.
 */
package signin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import network.connectivity.ConnectionStatus
import ui.components.GradientProgressBar
import ui.signin.state.EmailState
import ui.signin.state.LoadingState
import ui.signin.state.PasswordState

internal object SignInScreenSingletons
{
    // With this receiver the lambda can serve as AnimatedVisibility content, though it does not
    // use the scope; getBackgroundColor is called on each composition.
    private val signInAnimatedSlot: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        GradientProgressBar(
            modifier = Modifier.size(30.dp),
            backgroundColor = getBackgroundColor(),
            indicatorHeight = 3.dp
        )
    }
    
    // All five callbacks are no-ops, so taps on submit, sign-up, forgot-password and back have no
    // effect here.
    val signInContentSlot: @Composable () -> Unit = @Composable
    { signInScreen(modifier = Modifier.fillMaxWidth(), loadingState = LoadingState.Idle, emailState = EmailState(), passwordState = PasswordState(), onSignInSubmitted = { _, _ -> }, onSignUpClick = {}, onForgotPasswordClick = {}, onBackClick = {}, connectionStatus = ConnectionStatus.Unknown) }
    
    fun getSignInAnimatedSlot(): @Composable AnimatedVisibilityScope.() -> Unit = signInAnimatedSlot
}
