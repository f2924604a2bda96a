/*
 * Declares the debug navigation graph on an animated nav host, starting from DebugRoutes.start. It
 * registers a debug menu, a time tracker graph, a notification dialog and an analytics records
 * screen, all on this same graph builder. Every callback captures the single controller passed in,
 * so navigation from any destination works on one back stack.
 */
package debug.home

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.valroto.analytics.debug.ui.record.analyticsRecordsScreen
import com.valroto.analytics.debug.ui.record.navigateAnalyticsRecord
import com.google.accompanist.navigation.animation.AnimatedNavHost
import debug.menu.addDebugMenuScreen
import debug.navigation.DebugRoutes
import notification.debug.addNotificationDialog
import notification.debug.addNotificationScreen
import ui.time.addTimeTrackerGraph
import ui.time.navigateToSingleTimeSheet
import ui.time.navigateToTimeTrackerSheet

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun DebugNavHost(navController: NavHostController) {
    AnimatedNavHost(
        navController = navController,
        startDestination = DebugRoutes.start.toString(),
    ) {
        addDebugMenuScreen(
            navGraphBuilder = this,
            onTimeTrackerSheetContent = { navController.navigateToTimeTrackerSheet() },
            onNotificationScreenContent = { navController.addNotificationScreen() },
            onNotificationReceiverContent = { navController.navigateAnalyticsRecord() },
        )

        addTimeTrackerGraph(
            navGraphBuilder = this,
            onNavigateBack = { navController.X() },
            onNavigateToSingleTimeSheet = { timeEntryId ->
                navController.navigateToSingleTimeSheet(timeEntryId = timeEntryId)
            },
        )

        addNotificationDialog(navGraphBuilder = this)

        analyticsRecordsScreen(
            navGraphBuilder = this,
        )
    }
}
