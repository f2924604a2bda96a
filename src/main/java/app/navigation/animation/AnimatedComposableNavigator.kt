/*
 * Defines a navigator, registered as animatedComposable, whose destinations hold composable
 * content drawn in an animated visibility scope. Pushes and pops go through the navigator state's
 * transition-aware calls, so entries stay in transition until markTransitionComplete is called for
 * each.
 */
package app.navigation.animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("animatedComposable")
internal class AnimatedComposableNavigator :
    Navigator<AnimatedComposableNavigator.AnimatedComposableDestination>() {

    /**
     * Observable Compose state: set false after navigate, true after popBackStack, and left
     * unchanged by markTransitionComplete.
     */
    val transitioning = mutableStateOf(false)

    @Suppress("Unused")
    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ) {
        entries.forEach { entry -> state.pushWithTransition(entry) }
        transitioning.value = false
    }

    @Suppress("Unused")
    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
        transitioning.value = true
    }

    override fun createDestination(): AnimatedComposableDestination {
        // Destinations created here render nothing, because their content lambda is empty.
        return AnimatedComposableDestination(this) { }
    }

    /**
     * Call this once an entry's animation ends, or the state keeps that entry in transition.
     */
    fun markTransitionComplete(entry: NavBackStackEntry) {
        state.markTransitionComplete(entry)
    }

    @NavDestination.ClassType(Composable::class)
    class AnimatedComposableDestination(
        navigator: AnimatedComposableNavigator,
        val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator)

    companion object
}
