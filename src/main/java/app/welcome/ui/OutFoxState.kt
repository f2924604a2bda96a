/*
 * Builds and remembers the LoginFlowHelper that runs onboarding and login actions from Compose.
 */
package app.welcome.ui

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.startup8.ContextLauncher
import com.privoza.delta.d2c.onboarding.login.ScreenFactory
import dagger.Lazy
import sso.MvpdSsoSelectionProvider
import subscription.UserSubscriptionStatus

/**
 * Without a caller-supplied controller, rememberNavController gives one that survives
 * recomposition, so the helper is rebuilt only when the caller passes a new controller or args.
 */
@Composable
fun rememberOutFoxState(
    navController: NavHostController = rememberNavController(),
    args: Boolean,
    sharedPreferences: Lazy<SharedPreferences>,
    homeScreenLauncher: Lazy<ContextLauncher>,
    mvpdSsoProviderSelectionFragmentProvider: Lazy<MvpdSsoSelectionProvider>,
    deviceLimitDialogFragmentProvider: Lazy<ScreenFactory>,
    activity: AppCompatActivity,
    userSubscriptionStatus: UserSubscriptionStatus
) = remember(navController, args) {
    // remember is keyed only on navController and args, so a new activity, provider or
    // subscription status alone keeps the old helper with its earlier values.
    LoginFlowHelper(
        navController = navController,
        args = args,
        sharedPreferences = sharedPreferences,
        homeScreenLauncher = homeScreenLauncher,
        mvpdSsoProviderSelectionFragmentProvider = mvpdSsoProviderSelectionFragmentProvider,
        deviceLimitDialogFragmentProvider = deviceLimitDialogFragmentProvider,
        activity = activity,
        userSubscriptionStatus = userSubscriptionStatus
    )
}
