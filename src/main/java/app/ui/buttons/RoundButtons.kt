/*
 * Provides a full-width rounded Material button whose enabled and disabled background colors
 * animate over 250 ms whenever the caller passes new colors. By default, elevation is zero in
 * every state.
 */
package app.ui.buttons

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val DefaultHorizontalPadding = 22.dp

/**
 * horizontalPadding is used as the corner radius and verticalPadding as the height. With the
 * defaults, the button is 44 dp tall with 22 dp corners, which makes a full pill shape.
 */
@Composable
fun FoxRoundButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    horizontalPadding: Dp = DefaultHorizontalPadding,
    verticalPadding: Dp = 44.dp,
    elevation: ButtonElevation? = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
    ),
    backgroundColor: Color = Color.White.copy(alpha = 0.3f),
    disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // The returned state eases from the previous target to the new one, so a changed
    // backgroundColor fades in instead of jumping.
    val rememberBackgroundColor = animateColorAsState(
        targetValue = backgroundColor,
        animationSpec = tween(250),
        label = "BackgroundColor"
    )

    val rememberDisabledBackgroundColor = animateColorAsState(
        targetValue = disabledBackgroundColor,
        animationSpec = tween(250),
        label = "Disabled BackgroundColor"
    )

    // The clip cuts the button's drawing to the rounded shape. fillMaxWidth then makes the button
    // span its parent at the fixed height.
    Button(
        onClick = onClick,
        modifier = modifier
            .clip(RoundedCornerShape(horizontalPadding))
            .fillMaxWidth()
            .height(verticalPadding),
        enabled = enabled,
        elevation = elevation,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = rememberBackgroundColor.value,
            disabledBackgroundColor = rememberDisabledBackgroundColor.value
        ),
        content = content
    )
}
