/*
 * Builds the forward exit animation for the time tracker graph, sliding the covered screen out
 * toward the right over 500 milliseconds.
 */
package ui.time

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object TimeSheetExitTransition :
    ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?) {
    /**
     * Uses the same slide direction and duration as the pop exit.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Right, tween(500)
        )

}
