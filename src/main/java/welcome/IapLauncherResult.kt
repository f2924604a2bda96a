/*
 * Wraps the in-app purchase screen's activity-result launcher and turns each result into a
 * navigation step. A sign-in result calls the sign-in callback, Empty2 finishes onboarding toward
 * home, and a subscription failure relaunches the same screen. Any other result is ignored. The
 * second overload adapts a LoginFlowHelper into the three callbacks and remembers each lambda per
 * helper, so the outer remember keeps one handler until the helper changes.
 */
package welcome

import activityresult.rememberResultLauncher
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.iap3.IapScreenLaunchRequest
import app.iap3.IapScreenResult
import app.iap2.IapActivityContract
import app.welcome.ui.LoginFlowHelper
import signin.navigateToSignInUi

/**
 * The handler is remembered with the three callbacks as keys, so callers passing fresh lambdas on
 * every recomposition cause it to be rebuilt each time.
 */
@Composable
fun rememberIapLauncherActivityResult(onSignInScreenClick: () -> Unit,
                                      launchHomeScreen: () -> Unit,
                                      isNewUser: () -> Boolean): ManagedActivityResultLauncher<IapScreenLaunchRequest, IapScreenResult> =
    rememberResultLauncher(IapActivityContract(),
        remember(onSignInScreenClick, launchHomeScreen, isNewUser) {
            { currentLauncher: ManagedActivityResultLauncher<IapScreenLaunchRequest, IapScreenResult>, data: IapScreenResult ->
                when (data) {
                    is IapScreenResult.SignInWithEmail -> {
                        onSignInScreenClick()
                    }

                    IapScreenResult.Empty2 -> {
                        launchHomeScreen()
                    }

                    is IapScreenResult.UserSubscriptionFailed -> {
                        // Reuses the launcher handed to the handler, so a failed subscription
                        // reopens the same screen; isNewUser() is read when the result arrives,
                        // not when the launcher was created.
                        currentLauncher.launch(IapScreenLaunchRequest(isNewUser(), "", true, data.profileSource))
                    }

                    else -> {}
                }
            }
        })

/**
 * isNewUser reads outState.isDeviceLimitDismissed on every call, so each relaunch sees its current
 * value.
 */
@Composable
fun rememberIapLauncherActivityResult(outState: LoginFlowHelper): ManagedActivityResultLauncher<IapScreenLaunchRequest, IapScreenResult> =
    rememberIapLauncherActivityResult(onSignInScreenClick = remember(outState) { { outState.navController.navigateToSignInUi() } },
        launchHomeScreen = remember(outState) { { outState.completeOnboarding() } },
        isNewUser = remember(outState) { { outState.isDeviceLimitDismissed } })
