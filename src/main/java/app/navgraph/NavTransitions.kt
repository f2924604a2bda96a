package app.navgraph

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** The slide in from the end, and out to it on the way back, of a screen opened from a list. */
object NavTransitions {
    fun enterTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? =
        { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) }

    fun popExitTransition(): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? =
        { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) }
}
