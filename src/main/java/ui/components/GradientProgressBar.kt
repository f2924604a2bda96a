/*
 * Draws a completely filled circular progress indicator. It spins, together with a sweep-gradient
 * ring, one full turn per second, endlessly.
 */
package ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Full indicator with a spinning sweep-gradient border around it
@Composable
fun GradientProgressBar(
    size: Dp = 24.dp,
    modifier: Modifier = Modifier.size(size),
    color: Color = Color(0x1AFFFFFF),
    strokeWidth: Dp = 2.dp
) {
    // The transition survives recomposition, so the angle keeps advancing instead of restarting on
    // every redraw.
    val transition = rememberInfiniteTransition(label = "GradientProgressBarTransition")
    // With linear easing and Restart, the angle climbs evenly from 0 to 360 over 1000 ms and then
    // snaps back to 0. The jump is invisible because 360 and 0 degrees coincide.
    val degrees by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "Degree Animation"
    )
    // Progress 1f fills the whole arc, so the motion comes only from rotate, and the gradient from
    // color to white gives the moving highlight. The size parameter acts only through the default
    // modifier, so a caller-supplied modifier must set its own size.
    CircularProgressIndicator(
        progress = 1f,
        modifier = modifier.then(
            Modifier
                .rotate(degrees)
                .border(
                    width = strokeWidth,
                    brush = Brush.sweepGradient(listOf(color, Color.White)),
                    shape = CircleShape
                )
        ),
        strokeWidth = strokeWidth
    )
}
