package account.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.coroutine.AppCoroutineContext
import app.di5.Supplier
import app.navigation2.NavigationAction
import app.navigation2.NavigationMenu
import app.tracking2.AccountScreenTracker
import app.tracking4.CompositeTracker
import telemetry.TelemetryProvider

/**
 * The account sheet's content (AccountBottomScreen): the account screens of addAccountScreens in
 * their own navigation, the entries' actions going to the settings, privacy and about screens.
 * onDismiss closes the sheet when Back leaves its first screen.
 */
@Composable
fun AccountScreenContent(
    modifier: Modifier,
    navController: NavHostController,
    myAccountMetricsFacade: CompositeTracker,
    telemetryProvider: TelemetryProvider,
    onSignIn: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val tracker = remember {
        // the screen tracker serves the help and feedback screens, which this sheet does not show
        AccountScreenTracker(myAccountMetricsFacade, telemetryProvider, Supplier<Any?> { null }, scope, AppCoroutineContext)
    }
    val navigationAction = remember {
        NavigationAction(
            onOpenSettings = { navController.navigateToSettings() },
            onOpenAbout = { navController.navigateToAbout() },
            onOpenMenu = { menu -> if (menu == NavigationMenu.PRIVACY) navController.navigateToPrivacy() },
        )
    }
    NavHost(navController = navController, startDestination = "accountScreenRoute", modifier = modifier) {
        addAccountScreens(
            navigationAction = navigationAction,
            accountScreenTracker = tracker,
            onBackPress = { if (!navController.navigateUp()) onDismiss() },
            onDeleteAccountErrorButtonClick = { route -> navController.popBackStack(route, false) },
            onDeleteAccountResult = { navController.currentBackStackEntry?.arguments?.getBoolean("argDeleteAccountSuccess", true) == false },
        )
    }
}
