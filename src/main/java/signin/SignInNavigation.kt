/*
 * Registers a nested sign-in navigation graph that holds the sign-in screen and the MVPD selection
 * screen, and offers NavController helpers that navigate by route string. The graph builder only
 * passes the caller's callbacks into each screen, and those callbacks decide where the user goes
 * next. The helpers work only after signInNavGraph has been added to the NavController's graph.
 */
package signin

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.zenralix.auth.MvpdSelectionScreenUi
import navigation.animatedComposable
import navigation.animatedNavigation
import navigation.defaultEnterTransition
import navigation.defaultPopExitTransition

private const val signInScreenRoute = "signInScreenRoute"
private const val mvpdSelectScreen = "mvpdSelectScreen"

fun NavController.navigateToSignInUi() {
    // No composable is registered under signInUi; it is the second argument to animatedNavigation,
    // so this call targets the nested graph as a whole.
    navigate(signInUi)
}

private const val signInUi = "signInUi"

fun NavController.navigateToMvpdSelectScreen() {
    navigate(mvpdSelectScreen)
}

fun NavGraphBuilder.signInNavGraph(
    modifier: Modifier,
    onUpClicked: () -> Unit,
    onSignInTvProviderClick: () -> Unit,
    onForgotPassword: () -> Unit,
    onMvpdSignInFinished: () -> Unit,
    showMvpdErrorScreen: () -> Unit,
    showDeviceRegistrationDialog: (Boolean) -> Unit,
    onLoginSuccess: () -> Unit,
    onSubscriptionMissing: () -> Unit
) {
    animatedNavigation(signInScreenRoute, signInUi) {
        animatedComposable(
            route = signInScreenRoute,
            enterTransition = defaultEnterTransition(),
            popExitTransition = defaultPopExitTransition()
        ) {
            signInScreenUi(
                modifier = modifier,
                onSignInTvProviderClick = onSignInTvProviderClick,
                onForgotPassword = onForgotPassword,
                onUpClicked = onUpClicked,
                showDeviceRegistrationDialog = showDeviceRegistrationDialog,
                onLoginSuccess = onLoginSuccess,
                onSubscriptionMissing = onSubscriptionMissing
            )
        }

        // This screen shares onUpClicked with the sign-in screen, so the same up action runs from
        // either destination.
        animatedComposable(
            route = mvpdSelectScreen,
            enterTransition = defaultEnterTransition(),
            popExitTransition = defaultPopExitTransition()
        ) {
            MvpdSelectionScreenUi(
                onUpClicked = onUpClicked,
                onMvpdSignInFinished = onMvpdSignInFinished,
                showMvpdErrorScreen = showMvpdErrorScreen
            )
        }
    }
}
