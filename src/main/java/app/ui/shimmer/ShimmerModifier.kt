/*
 * Paints a diagonal two-colour gradient behind the content; Compose treats the infinite offsets as
 * the drawn area's size, so the gradient runs from top-right to bottom-left at any size.
 */
package app.ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

internal fun Modifier.shimmer(): Modifier {
    return this.then(
        Modifier.background(
            brush = Brush.linearGradient(
                colors = listOf(
                    ShimmerColorStart,
                    ShimmerColorEnd
                ),
                start = Offset(Float.POSITIVE_INFINITY, 0f),
                end = Offset(0f, Float.POSITIVE_INFINITY)
            )
        )
    )
}
