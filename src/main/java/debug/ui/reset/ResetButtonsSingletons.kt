/*
 * Keeps one shared composable lambda that draws a Done check icon in the theme's onSurface color.
 */
package debug.ui.reset

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable

object ResetButtonsSingletons {
    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed straight in as
     * animated-visibility content.
     */
    val doneButtonContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Done,
            contentDescription = "Done",
            tint = MaterialTheme.colors.onSurface
        )
    }
}
