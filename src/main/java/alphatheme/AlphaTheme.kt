package alphatheme

import androidx.compose.runtime.Composable
import basetheme.BaseTheme

/**
 * The base theme with its dark scheme; error screens draw MaterialTheme.colors.onSurface text on
 * their own dark background inside it.
 */
@Composable
fun AlphaTheme(content: @Composable () -> Unit) {
    BaseTheme(content = content)
}
