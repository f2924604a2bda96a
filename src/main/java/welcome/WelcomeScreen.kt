/*
 * Registers the welcome destination under the route that the host uses as its start destination.
 * It renders WelcomeScreenUI and passes the modifier and both click callbacks through unchanged.
 */
package welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import navigation.foxComposable

/**
 * The default modifier fills the screen and paints it black; a modifier passed by the caller
 * replaces both.
 */
internal fun NavGraphBuilder.welcomeScreen(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(Color.Black),
    signUpClick: (isDeviceLimitDismissed: Boolean, planSku: String) -> Unit,
    onSignInClick: (isDeviceLimitDismissed: Boolean) -> Unit
) {

    foxComposable(
        route = "welcomeScreenRoute",
    ) {

        WelcomeScreenUI(
            modifier = modifier,
            signUpClick = signUpClick,
            onSignInClick = onSignInClick
        )

    }

}
