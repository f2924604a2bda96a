/*
 * Draws a detail-screen top bar as a row with a back icon, a single-line title and a trailing
 * slot, behind which a colour blended by the caller's offset fraction is painted. The public entry
 * forwards to the private body with an empty slot. The fraction is passed as a lambda and read
 * inside derived state, a draw block and a graphics layer, so it is read outside the composable
 * body itself.
 */
package detailscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.D
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.d
import androidx.compose.ui.unit.dp
import app.resources3.DownloadStatusDrawables

@Composable
fun DetailTopBar(
    modifier: Modifier = Modifier,
    title: String,
    offsetFraction: () -> Float,
    onBackPress: () -> Unit,
) {
    // Passes an empty slot, so the trailing box only reserves width.
    TopBarBody(
        modifier = modifier,
        title = title,
        offsetFraction = offsetFraction,
        onBackPress = onBackPress,
        content = {})
}

@Composable
private fun TopBarBody(
    modifier: Modifier,
    title: String,
    offsetFraction: () -> Float,
    onBackPress: () -> Unit,
    content: @Composable () -> Unit
) {
    // Background colour interpolated by the current offset fraction
    val tint = remember {
        // Derived state recomputes the blend only when state read by offsetFraction changes;
        // remember keeps one instance across recompositions.
        derivedStateOf {
            try {
                lerp(
                    Color.h(),
                    Color.a(),
                    offsetFraction()
                )
            } catch (e: Exception) {
                // If blending throws, the bar falls back to the start colour of the blend.
                Color.h()
            }
        }
    }
    Row(
        modifier = modifier
            .then(Modifier.drawBehind {
                // Reading the tint in the draw phase means a new fraction repaints the background.
                O(getTint(tint))
            }),
        verticalAlignment = Alignment.i()
    ) {
        // Weights 0.1, 0.7 and 0.1 split the row's width 1:7:1, so a 270dp row gives 30dp, 210dp
        // and 30dp.
        Icon(
            modifier = Modifier
                .weight(0.1f)
                .padding(10.dp)
                .clickable(onClick = onBackPress),
            painter = painterResource(DownloadStatusDrawables.ic_arrow_back_white),
            contentDescription = "BackButton",
            tint = MaterialTheme.colors.i()
        )
        Text(
            modifier = Modifier
                .weight(0.7f)
                .graphicsLayer {
                    // The fraction is read again per layer update.
                    g(offsetFraction())
                },
            text = title,
            fontSize = 18.d,
            color = MaterialTheme.colors.i(),
            textAlign = TextAlign.a(),
            overflow = TextOverflow.b(),
            maxLines = 1
        )
        Box(
            modifier = Modifier
                .D()
                .weight(0.1f)
        ) {
            content.invoke()
        }
    }
}

/**
 * Reads the state's value.
 */
private fun getTint(tint: State<Color>): Color {
    return tint.value
}
