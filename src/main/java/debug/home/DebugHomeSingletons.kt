/*
 * Holds the two composable lambdas the debug home Scaffold takes. One is the debug top bar; the
 * other is a padded column with the debug header above an animated navigation host.
 */
package debug.home

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import debug.header.DebugHeader
import debug.topbar.DebugTopBar

/**
 * Top bar and body content of the [DebugHome] scaffold.
 */
@OptIn(ExperimentalAnimationApi::class)
object DebugHomeSingletons {
    /**
     * As object properties, each lambda is created once and the same instance is handed to
     * Scaffold on every recomposition.
     */
    val previewContent: @Composable () -> Unit = { DebugTopBar() }

    /**
     * Scaffold passes the inner padding it computes, so the column's content stays clear of the
     * top bar.
     */
    val previewContentWithArgs: @Composable (contentPadding: PaddingValues) -> Unit =
        { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DebugHeader()
                // The remembered controller survives recompositions, so the nav host keeps its
                // back stack while this column stays in the composition.
                DebugNavHost(navController = rememberAnimatedNavController())
            }
        }
}
