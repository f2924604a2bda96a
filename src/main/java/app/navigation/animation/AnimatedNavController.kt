/*
 * Creates a NavHostController whose navigators are one remembered AnimatedComposableNavigator
 * followed by any navigators the caller supplies.
 */
package app.navigation.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController

@Composable
fun rememberAnimatedNavController(vararg navigators: Navigator<out NavDestination>): NavHostController {
    // remember keeps the same navigator instance, and its transitioning flag, across
    // recompositions.
    val animatedComposableNavigator = remember { AnimatedComposableNavigator() }
    return rememberNavController(
        animatedComposableNavigator,
        *navigators
    )
}
