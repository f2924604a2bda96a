package app.navgraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

/** A nested graph of the app's Compose destinations (navigation-compose's navigation). */
fun NavGraphBuilder.foxNavigation(
    startDestination: String,
    route: String,
    builder: NavGraphBuilder.() -> Unit,
) = navigation(startDestination = startDestination, route = route, builder = builder)

/** A Compose destination of the app's graphs; with no transitions given, the host's. */
fun NavGraphBuilder.foxComposable(
    route: String,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable(
    route = route,
    enterTransition = enterTransition,
    popExitTransition = popExitTransition,
    content = content,
)
