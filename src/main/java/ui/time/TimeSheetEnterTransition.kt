/*
 * Builds the forward enter animation for the time tracker graph, sliding the incoming screen in
 * toward the left over 500 milliseconds.
 */
package ui.time

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object TimeSheetEnterTransition :
    ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?) {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // The return type allows null, yet this always returns a transition.
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(500)
        )
    }
}
