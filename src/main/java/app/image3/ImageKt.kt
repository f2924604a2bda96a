/*
 * Draws a painter inside a childless layout node and, when a description is given, labels it for
 * accessibility as an image. The modifier chain runs in a fixed order: the caller's modifier, then
 * semantics, then clipping, then painting. The measure policy sizes the node from the incoming
 * constraints alone.
 */
package app.image3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints

@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) {
    // A null description adds no semantics at all, so neither a label nor the image role is set.
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else {
        Modifier
    }
    // Clipping comes before painting so that a painter scaled past the node's edges, as with
    // ContentScale.Crop, is cut at the bounds.
    Layout(
        {},
        modifier = modifier.then(semantics).clipToBounds().paint(
            painter = painter,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        ),
        measurePolicy = ImageMeasurePolicy
    )
}

private object ImageMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children, the node takes the smallest size the constraints allow: a 0x0 minimum
        // gives a 0x0 node unless an earlier modifier raised it.
        return layout(constraints.minWidth, constraints.minHeight) {}
    }
}
