/*
 * Adds the time tracker graph and its route helpers. Entering the graph lands on the home list,
 * which is built once from a snapshot read after all trackers are stopped. Picking a sheet passes
 * its tag out, and navigateToSingleTimeTracker builds a path that matches the detail route. The
 * detail screen then reads that tag back. Both screens send system back to onBackClick.
 */
package ui.time

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.navigation
import app.zalvozo.PerformanceDataStore
import app.zalvozo.PerformanceTrackers

/**
 * Navigating to the graph route opens its start destination, timeSheetHome.
 */
fun NavHostController.navigateToTimeTracker() = navigate(route = "TimeTrackerSheet")

/**
 * For id "run" the path is singleTimeSheet/run, so the detail screen reads the tag "run".
 */
fun NavHostController.navigateToSingleTimeTracker(id: String) = navigate("singleTimeSheet/$id")

fun NavGraphBuilder.addTimeTrackerGraph(
    onBackClick: () -> Unit,
    singleTimeSheetClick: (String) -> Unit,
) {
    navigation(
        route = "TimeTrackerSheet",
        startDestination = "timeSheetHome",
        enterTransition = TimeSheetEnterTransition,
        exitTransition = TimeSheetExitTransition,
        popEnterTransition = SingleTimeSheetEnterTransition,
        popExitTransition = SingleTimeSheetExitTransition

    ) {
        composable("timeSheetHome") {
            //setup system back handler
            BackHandler(onBack = { onBackClick() })
            // remember runs the stop and the snapshot on first composition only, not on each
            // recomposition.
            val sheets = remember {
                PerformanceTrackers.stopAll()
                PerformanceDataStore.snapshot()
            }
            TimeTrackerSheet(
                modifier = Modifier.padding(top = 20.dp),
                sheets = sheets,
                onSingleTimeSheetClick = {
                    singleTimeSheetClick(it.tag)
                }
            )
        }
        composable(
            route = "singleTimeSheet/{tag}",
            arguments = listOf(
                navArgument("tag", TagArgument)
            )
        ) { entry ->
            //setup system back handler
            BackHandler(onBack = { onBackClick() })
            // The !! throws if the entry has no arguments, and a missing key yields an empty tag.
            val tag = entry.arguments!!.getString("tag", "")
            singleTimeTracker(Modifier, tag = tag)
        }

    }
}
