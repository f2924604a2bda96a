package app.welcome.ui

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.startup8.ContextLauncher
import com.privoza.delta.d2c.onboarding.login.ScreenFactory
import app.di5.a_2
import sso.MvpdSsoSelectionProvider
import subscription.UserSubscriptionStatus

/**
 * The helper is rebuilt only when navController or args change; other new arguments are ignored
 * until then, and the first values are kept.
 */
@Composable
fun rememberOutFoxState(
    navController: NavHostController = rememberNavController(),
    args: Boolean,
    sharedPreferences: a_2<SharedPreferences>,
    homeScreenLauncher: a_2<ContextLauncher>,
    mvpdSsoProviderSelectionFragmentProvider: a_2<MvpdSsoSelectionProvider>,
    deviceLimitDialogFragmentProvider: a_2<ScreenFactory>,
    activity: AppCompatActivity,
    userSubscriptionStatus: UserSubscriptionStatus
) = remember(navController, args) {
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
