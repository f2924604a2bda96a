/*
 * Builds the pop enter animation for the time tracker graph, sliding the revealed screen in over
 * 500 milliseconds.
 */
package ui.time

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SingleTimeSheetEnterTransition :
    ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition) {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return with(scope) {
            // Left moves content toward the left edge, so the screen enters from the right.
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(500)
            )
        }
    }
}
