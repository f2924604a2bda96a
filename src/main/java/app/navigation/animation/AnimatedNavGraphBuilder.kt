/*
 * Graph builder functions that register destinations and nested graphs together with per-route
 * enter, exit, pop-enter and pop-exit transition lambdas. composable creates an
 * AnimatedComposableDestination bound to the provider's AnimatedComposableNavigator, while
 * navigation hands the graph itself to the library. Both store their non-null transitions in the
 * AnimatedTransitions maps, keyed by route. The pop transitions default to the forward ones. For
 * example, composable("home", enterTransition = fade) stores fade under "home" in both enter and
 * popEnter and leaves exit and popExit untouched.
 */
package app.navigation.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation

fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    enterTransition: (AnimatedContentScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    popEnterTransition: (AnimatedContentScope<NavBackStackEntry>.() -> EnterTransition?)? =
        enterTransition,
    popExitTransition: (AnimatedContentScope<NavBackStackEntry>.() -> ExitTransition?)? =
        exitTransition,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit,
) {
    val provider = this.provider
    val destination =
        AnimatedComposableNavigator.AnimatedComposableDestination(
            provider.getNavigator(AnimatedComposableNavigator::class.java),
            content,
        )
            .apply {
                // The route serves both as the destination's route and as the key into every
                // transition map, so the two must stay identical.
                this@apply.route = route
                for (argument in arguments) {
                    addArgument(argument.name, argument.argument)
                }
                for (deepLink in deepLinks) {
                    addDeepLink(deepLink)
                }
            }
    enterTransition?.let { AnimatedTransitions.enter.put(route, it) }
    exitTransition?.let { AnimatedTransitions.exit.put(route, it) }
    // Passing null explicitly for a pop transition stores nothing for it, even when the matching
    // forward transition is set.
    popEnterTransition?.let { AnimatedTransitions.popEnter.put(route, it) }
    popExitTransition?.let { AnimatedTransitions.popExit.put(route, it) }
    addDestination(destination)
}

fun NavGraphBuilder.navigation(
    startDestination: String,
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    enterTransition: (AnimatedContentScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    popEnterTransition: (AnimatedContentScope<NavBackStackEntry>.() -> EnterTransition?)? =
        enterTransition,
    popExitTransition: (AnimatedContentScope<NavBackStackEntry>.() -> ExitTransition?)? =
        exitTransition,
    builder: NavGraphBuilder.() -> Unit,
) {
    // With builder as the fifth argument, this call resolves to the imported library navigation
    // function rather than this overload, so it does not recurse.
    navigation(startDestination, route, arguments, deepLinks, builder)
    enterTransition?.let { AnimatedTransitions.enter.put(route, it) }
    exitTransition?.let { AnimatedTransitions.exit.put(route, it) }
    popEnterTransition?.let { AnimatedTransitions.popEnter.put(route, it) }
    popExitTransition?.let { AnimatedTransitions.popExit.put(route, it) }
}
