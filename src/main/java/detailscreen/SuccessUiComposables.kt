/*
 * Holds a composable lambda that draws a full-width strip 60 dp tall, fading from the theme
 * background color to transparent.
 */
package detailscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object SuccessUiComposables {
    /**
     * The gradient runs top to bottom, so the top edge matches MaterialTheme.colors.background and
     * the bottom edge is fully clear. Anything drawn beneath shows through more toward the lower
     * edge.
     */
    val successUiContent = @Composable {
        Box(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(
                                Brush.verticalGradient(
                                        listOf(MaterialTheme.colors.background, Color.Transparent)
                                )
                        )
        )
    }
}
