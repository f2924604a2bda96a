/*
 * Draws a rounded, pill-shaped tab label whose colors and font weight depend on isSelected, with
 * an optional small dropdown arrow after the text. Colors come from the current MaterialTheme, and
 * the caller's color is used only as the unselected background.
 */
package view.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privoza.delta.R

@Composable
fun DetailTabUI(
    modifier: Modifier
        = Modifier,
    isSelected: Boolean,
    showDropdown: Boolean,
    text: String,
    color: Color
        = MaterialTheme.colors.surface
) {
    // The text and the icon share this tint, so the arrow always matches the label color.
    val tint = when(isSelected) {
        true -> MaterialTheme.colors.surface
        false -> MaterialTheme.colors.onSurface
    }
    // A selected tab swaps text and background colors
    val backgroundColor = when(isSelected) {
        true -> MaterialTheme.colors.onSurface
        // The color parameter shows only when the tab is unselected.
        false -> color
    }
    // Clip comes before background so the fill takes the 28.dp rounded shape, and padding comes
    // last so the 10.dp space sits inside the colored area.
    val displayTool = Modifier
        .clip(RoundedCornerShape(28.dp))
        .wrapContentSize()
        .background(color = backgroundColor)
        .padding(10.dp)

    // The caller's modifier is applied first and displayTool after it, so the caller's sizing or
    // placement wraps the styled tab.
    Row(
        modifier = modifier.then(displayTool),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = tint,
            fontSize = 13.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
        // The arrow is 10.dp square with 5.dp horizontal padding and has a localized content
        // description for accessibility.
        when(showDropdown) {
            true -> {
                Icon(
                    painter = painterResource(R.drawable.dropdown_arrow),
                    contentDescription = stringResource(R.string.search_dropdown_accessibility_text),
                    modifier = Modifier
                        .padding(
                            horizontal = 5.dp
                        )
                        .size(10.dp),
                    tint = tint
                )
            }
            false -> {}
        }
    }
}
