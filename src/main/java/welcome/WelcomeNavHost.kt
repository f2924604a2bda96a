/*
 * Builds the welcome and sign-in navigation and shows the subscription-on-hold UI, which is driven
 * by the helper's subscription status. The nav graph starts at the welcome route and also holds
 * the sign-in graph. Two paths open the IAP screen, both through one shared launcher with the same
 * slide-in animation: sign-up from the welcome screen, and sign-in that succeeds without a
 * subscription. The helper keeps the device-limit-dismissed flag. Welcome clicks write that flag
 * before they navigate, and the post-authentication launch reads it back.
 */
package welcome

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityOptionsCompat
import app.iap3.IapScreenLaunchRequest
import app.welcome.ui.LoginFlowHelper
import navigation.FoxNavHost
import resources.R
import signin.navigateToMvpdSelectScreen
import signin.navigateToSignInUi
import signin.signInNavGraph
import subscription.SubscriptionOnHoldUi

@Composable
internal fun OutFoxNavHost(outFoxState: LoginFlowHelper) {

    val navController = outFoxState.navController

    // Both IAP launch paths below reuse this launcher, which is built from the same helper state.
    val launcher = rememberFoxLauncherActivityResult(outFoxState)

    // The context is captured here because the click lambdas are not composable and cannot read
    // LocalContext themselves; makeCustomAnimation needs it to resolve the animation resources.
    val context = LocalContext.current

    SubscriptionOnHoldUi(
        state = outFoxState.userSubscriptionStatus,
    )

    // The start destination string must match the route that welcomeScreen registers, or the host
    // has no start destination to show.
    FoxNavHost(
        navController = navController,
        startDestination = "welcomeScreenRoute",
        modifier = Modifier.fillMaxSize()
    ) {

        // Sign-up treats the profile as logged in when the helper's isEnabled is false. It stores
        // the dismissal flag and then opens IAP with the chosen plan SKU and a source label.
        // Sign-in stores the same flag and then moves to the sign-in UI.
        welcomeScreen(
            signUpClick = { isDeviceLimitDismissed: Boolean, planSku: String ->

                val isLoggedInProfile = !outFoxState.isEnabled

                outFoxState.setDeviceLimitDismissed(isDeviceLimitDismissed)

                val options = ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    R.anim.welcome_slide_in_right, R.anim.welcome_static_anim
                )

                launcher.launch(
                    IapScreenLaunchRequest(
                        isDeviceLimitDismissed = isDeviceLimitDismissed,
                        planSku = planSku,
                        isLoggedInProfile = isLoggedInProfile,
                        fromFoxId = "Welcome Screen SignUp Click"
                    ),
                    options
                )
            },
            onSignInClick = { isDeviceLimitDismissed: Boolean ->
                outFoxState.setDeviceLimitDismissed(isDeviceLimitDismissed)
                navController.navigateToSignInUi()
            }
        )

        // Back navigation and the MVPD screen stay on this controller, and the other callbacks go
        // to helper methods. After authentication, IAP opens with an empty plan SKU and a
        // logged-in profile, and it uses the dismissal flag saved earlier from the welcome screen.
        signInNavGraph(
            modifier = Modifier.fillMaxSize(),
            popBackStack = { navController.popBackStack() },
            navigateToMvpdScreen = {
                navController.navigateToMvpdSelectScreen()
            },
            openForgotPasswordActivity = outFoxState::launchForgotPasswordScreen,
            completeOnboarding = outFoxState::launchLaunchScreen,
            showMvpdSsoError = outFoxState::showMvpdErrorScreen,
            showDeviceLimitDialog = outFoxState::showDeviceRegistrationDialog,
            handleDeviceLimitDismissed = outFoxState::onLoginSuccess,
            onSuccessfulAuthentication = {

                val options = ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    R.anim.welcome_slide_in_right,
                    R.anim.welcome_static_anim
                )

                launcher.launch(
                    IapScreenLaunchRequest(
                        isDeviceLimitDismissed = outFoxState.isDeviceLimitDismissed,
                        planSku = "",
                        isLoggedInProfile = true,
                        fromFoxId = "Sign In Screen Subscription Missing"
                    ),
                    options
                )

            }
        )

    }

}
