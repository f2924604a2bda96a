/*
 * Builds the pop exit animation for the time tracker graph, sliding the leaving screen out over
 * 500 milliseconds.
 */
package ui.time

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SingleTimeSheetExitTransition :
    ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition) {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return with(scope) {
            // Right moves content toward the right edge; tween(500) is passed positionally as the
            // animation spec.
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right, tween(500)
            )
        }
    }

}
