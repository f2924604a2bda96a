package app.color

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable

/** The app's dark colours around a screen's content (app/theme/NationTheme.kt adds its typography inside). */
@Composable
fun ColorSurface(content: @Composable () -> Unit) {
    MaterialTheme(colors = darkColors(), content = content)
}
