package account.navigation

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navOptions
import app.accountscreen.AccountScreen
// import app.ext.findActivity
import app.ext.navigateToRoute
// import app.myaccount.compose.AccountDetailsUI
// import app.myaccount.compose.DeleteAccountResultUi
// import app.myaccount.compose.DeleteMyAccountUI
import app.navgraph.NavTransitions
import app.navgraph.foxComposable
import app.navgraph.foxNavigation
import app.navigation2.NavigationAction
import app.navigation2.rememberAccountNavigator
import app.tracking2.AccountScreenTracker
import com.privoza.delta.about.AboutFragment
import com.privoza.delta.fragment.SettingsFragment
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment
import ui.fragment.FragmentContainer

/**
 * Registers the account destinations in a nested graph whose start is the account screen; every
 * destination except the delete result routes system Back to the same onBackPress.
 */
fun NavGraphBuilder.addAccountScreens(
    navigationAction: NavigationAction,
    accountScreenTracker: AccountScreenTracker,
    onBackPress: () -> Unit,
    onDeleteAccountErrorButtonClick: (String) -> Unit,
    onDeleteAccountResult: () -> Boolean,
) = foxNavigation("myAccountScreenRoute", "accountScreenRoute") {
    foxComposable("myAccountScreenRoute") {
        val navigator = rememberAccountNavigator(navigationAction)
        AccountScreen(
            modifier = Modifier,
            navigator = navigator,
            tracker = accountScreenTracker,
        )

        // Overrides the default pop so Back is handled by the caller's callback rather than the
        // NavController.
        BackHandler(onBack = onBackPress)
    }
    foxComposable(
        route = "settingsScreen",
        enterTransition = NavTransitions.enterTransition(),
        popExitTransition = NavTransitions.popExitTransition(),
    ) {
        FragmentContainer(
            modifier = Modifier.fillMaxWidth(),
            commit = { fragmentId ->
                add(fragmentId, SettingsFragment.create())
            },
        )

        BackHandler(onBack = onBackPress)
    }
    foxComposable(
        route = "privacyScreen",
        enterTransition = NavTransitions.enterTransition(),
        popExitTransition = NavTransitions.popExitTransition(),
    ) {
        FragmentContainer(
            modifier = Modifier.fillMaxWidth(),
            commit = { fragmentId ->
                add(fragmentId, CcpaSettingsFragment())
            },
        )

        BackHandler(onBack = onBackPress)
    }
    foxComposable(
        route = "aboutScreen",
        enterTransition = NavTransitions.enterTransition(),
        popExitTransition = NavTransitions.popExitTransition(),
    ) {
        FragmentContainer(
            modifier = Modifier.fillMaxWidth(),
            commit = { fragmentId ->
                add(fragmentId, AboutFragment())
            },
        )

        BackHandler(onBack = onBackPress)
    }
    // The account details, delete and delete-result screens (app/myaccount/compose) are left out: they need
    // view models of another version (README, "Left out"); their destinations come back with them.
    /*
    foxComposable(route = "accountDetailsScreen") {
        val navigator = rememberAccountNavigator(navigationAction)
        // Restarting the app needs an Activity to start the intent and finish itself; composing
        // fails fast with this message when the context has none.
        val activity = checkNotNull(LocalContext.current.findActivity()) {
            "Activity should be present"
        }
        AccountDetailsUI(
            modifier = Modifier,
            topBar = {
                TopAppBar(
                    title = AccountComposables.getAuthenticatedProfileLambda(),
                    navigationIcon = {
                        IconButton(
                            onClick = onBackPress,
                            content = AccountComposables.getBackButtonLambda(),
                        )
                    },
                )
            },
            viewProfile = { navigator.openProfile() },
            // Starts the activity named by the given class name and closes the current one.
            restartApp = {
                activity.startActivity(
                    Intent(
                        activity,
                        Class.forName(it),
                    ).apply {
                        // NEW_TASK lets the intent start from any context, and CLEAR_TOP drops
                        // activities above an existing instance of the target, so the restarted
                        // screen does not sit on top of the old stack.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    },
                )
                activity.finish()
            },
        )

        BackHandler(onBack = onBackPress)
    }
    foxComposable(
        route = "deleteAccountScreen",
    ) {
        val navigator = rememberAccountNavigator(navigationAction)
        DeleteMyAccountUI(
            modifier = Modifier,
            navigateBack = onBackPress,
            topBar = {
                TopAppBar(
                    title = AccountComposables.getDeleteTitleLambda(),
                    navigationIcon = {
                        IconButton(
                            onClick = onBackPress,
                            content = AccountComposables.getSettingsBackButtonLambda(),
                        )
                    },
                )
            },
            myAccountEvents = navigator,
        )

        BackHandler(onBack = onBackPress)
    }
    foxComposable(
        route = "deleteAccountResultScreen",
    ) {
        // This destination adds no BackHandler, so system Back uses the default pop, which after
        // popUpTo returns to account details.
        DeleteAccountResultUi(
            modifier = Modifier,
            isFailure = onDeleteAccountResult(),
            viewAccount = { onDeleteAccountErrorButtonClick("accountDetailsScreen") },
        )
    }
    */
}

fun NavController.navigateToAccountDetails() {
    navigate("accountDetailsScreen")
}

fun NavController.navigateToDeleteAccount() {
    navigate("deleteAccountScreen")
}

/**
 * deleteAccountSuccess is also put in the result screen's own arguments.
 */
fun NavController.navigateToDeleteAccountResult(deleteAccountSuccess: Boolean) {
    // Writes the result into the previous entry's arguments before navigating, so the screen below
    // can read it once this result screen is popped; if there is no previous entry, the write is
    // skipped.
    previousBackStackEntry?.arguments?.putBoolean("argDeleteAccountSuccess", deleteAccountSuccess)
    navigateToRoute(
        "deleteAccountResultScreen",
        bundleOf("argDeleteAccountSuccess" to deleteAccountSuccess),
        navOptions {
            // Pops back to the account details screen but keeps it, so Back from the result lands
            // on details rather than on the delete screen.
            popUpTo("accountDetailsScreen") {
                inclusive = false
            }
        },
    )
}

fun NavController.navigateToSettings() {
    navigate("settingsScreen")
}

fun NavController.navigateToPrivacy() {
    navigate("privacyScreen")
}

fun NavController.navigateToAbout() {
    navigate("aboutScreen")
}
