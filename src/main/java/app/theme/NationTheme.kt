/*
 * Builds a Material theme whose typography uses one bundled font family at five weights, nested
 * inside ColorSurface, and adds a ComposeView extension that shows any composable content inside
 * that theme.
 */
package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.color.ColorSurface
import com.privoza.delta.commonuilib.R

/**
 * Compose picks the font file that matches the weight each text style requests from these five
 * entries.
 */
private val fontFamily: FontFamily = FontFamily(
    Font(R.font.graphik_regular, FontWeight.Normal),
    Font(R.font.graphik_black, FontWeight.Black),
    Font(R.font.graphik_bold, FontWeight.Bold),
    Font(R.font.graphik_medium, FontWeight.Medium),
    Font(R.font.graphik_semibold, FontWeight.SemiBold)
)

val typography = Typography(
    defaultFontFamily = fontFamily
)

@Composable
fun applyNationTheme(content: @Composable () -> Unit) {
    ColorSurface {
        MaterialTheme(
            typography = typography,
            content = content
        )
    }
}

fun ComposeView.setNationContent(action: @Composable () -> Unit) {
    setContent {
        applyNationTheme { action() }
    }
}
