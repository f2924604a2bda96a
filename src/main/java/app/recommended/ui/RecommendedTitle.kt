/*
 * Renders a title string as one Text with weight 500 and an 18sp line height. The font is 16sp
 * when the current theme variant is COMPACT and 18sp otherwise.
 */
package app.recommended.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import k0.c1_2
import theme.ThemeVariant
import themeprovider.currentThemeConfig

@Composable
internal fun RecommendedTitle(modifier: Modifier = Modifier, text: String) {

    // Every variant other than COMPACT falls through to 18sp, so a new variant gets the larger
    // size.
    val fontSize = when (currentThemeConfig.current.variant()) {
        ThemeVariant.COMPACT -> 16.sp
        else -> 18.sp
    }
    val fontColor = c1_2.a().i()
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = fontColor,
            fontSize = fontSize,
            fontWeight = FontWeight(500),
            lineHeight = 18.sp
        )
    )
}
