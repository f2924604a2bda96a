package theme

import androidx.compose.runtime.Composable
import basetheme.BaseTheme

/**
 * The design library's theme for composables hosted in the app's dark views: the base theme's
 * dark Material scheme, so surface is dark and onSurface light.
 */
@Composable
fun ColorThemedDLLTheme(content: @Composable () -> Unit) {
    BaseTheme(content = content)
}
