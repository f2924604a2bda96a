/*
 * Adds a diagonal two-color linear gradient to the end of a modifier chain.
 */
package app.ui.background

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

/**
 * An infinite offset is resolved to the drawing size, so the gradient runs from the top-right
 * corner to the bottom-left.
 */
fun Modifier.applyBackground(): Modifier = then(
    Modifier.background(
        brush = Brush.linearGradient(
            colors = listOf(
                ListBackground1,
                ListBackground2
            ),
            start = Offset(Float.POSITIVE_INFINITY, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY)
        )
    )
)
