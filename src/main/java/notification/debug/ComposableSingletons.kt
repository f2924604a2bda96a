/*
 * Supplies fixed composable lambdas for the notification debug screen: two list section headers, a
 * value label, and the content for a navigation destination. The destination lambda builds a view
 * model through a custom factory that pulls dependencies from the app component resolved from the
 * current context. It then renders the debug menu with that view model.
 */
package notification.debug

import a0.l
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.ext.providerOf
import androidx.compose.foundation.lazy.LazyItemScope
import campaign.resolveAppComponent
import k0.Text
import javax.inject.Provider
import ui.motion.d
import tracking.CampaignTracker
import u.g_2

// Shared composable lambdas used by the notification debug menu.
internal object ComposableSingletons {
    val actionsHeader: @Composable LazyItemScope.() -> Unit = { 
        SettingsTitle(title = "Notification Actions")
    }
    val extrasHeader: @Composable LazyItemScope.() -> Unit = { 
        SettingsTitle(title = "Extras")
    }
    val valueText: @Composable () -> Unit = { 
        Text("Value", fontSize = 14.d)
    }
    /**
     * The factory passed to viewModel runs only when the current ViewModelStoreOwner holds no
     * NotificationsDebugViewModel yet, so recompositions reuse the existing instance.
     */
    val debugMenuContent: @Composable g_2.(NavBackStackEntry) -> Unit = {
        val context = LocalContext.current
        val debugViewModel: NotificationsDebugViewModel = viewModel(
            factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val appComponent = context.resolveAppComponent
                    return NotificationsDebugViewModel(
                        brazePushSender = providerOf { appComponent.brazePushSender },
                        campaignTracker = object : Provider<CampaignTracker> {
                            // Each get() reads the tracker from the component at call time, not
                            // when the view model is built.
                            override fun get(): CampaignTracker = appComponent.campaignTracker
                        },
                    ) as T
                }
            },
        )
        NotificationDebugMenu(modifier = Modifier.l(), viewModel = debugViewModel)
    }
}
