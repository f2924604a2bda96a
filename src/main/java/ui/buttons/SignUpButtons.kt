/*
 * Draws a sign-up button on one background color, which defaults to the brand primary, with zero
 * content padding. The caller's content is placed inside the shared button control, and clicks go
 * to onClick.
 */
package ui.buttons

import androidx.compose.runtime.Composable
import controls.ButtonColorDefaults
import controls.ContentColors
import controls.button
import layout.ButtonContentScope
import layout.PresenterLifecycleSource
import app.layout.Modifier
import palette.BrandColors
import units.Dimension

@Composable
fun SignUpButtonBackground(
    modifier: Modifier = Modifier,
    color: Long = BrandColors.primary(),
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable ButtonContentScope.() -> Unit
) {
    // The content color is worked out from the background, so passing a different color also
    // changes the content color.
    val contentColor = ContentColors.forBackground(color)
    button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonColorDefaults.colors(
            backgroundColor = color,
            disabledBackgroundColor = color,
            disabledContentColor = contentColor
        ),
        contentPadding = PresenterLifecycleSource.padding(Dimension.of(0)),
        content = {
            content()
        }
    )
}
