package basetheme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable

/**
 * The app's screens are dark, so the default scheme is Material's dark one: onSurface and
 * onBackground are light, for text drawn on dark backgrounds.
 */
@Composable
fun BaseTheme(
    colors: Colors = darkColors(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = colors,
        content = content
    )
}
