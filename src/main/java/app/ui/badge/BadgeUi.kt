/*
 * Draws a badge model as a rounded, padded, centered box with uppercase text, colored and sized
 * from the model's fields. The second entry point unwraps a BadgeVariant and draws only its Badge
 * case.
 */
package app.ui.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.BadgeModel
import app.ui.style.BadgeVariant
import java.util.Locale

@Composable
fun BadgeUI(
    modifier: Modifier = Modifier,
    badge: BadgeModel
) {
    // Keyed on cornerRadius, remember rebuilds the shape whenever a later cornerRadius for
    // the same slot differs.
    val style = remember(badge.cornerRadius) { RoundedCornerShape(badge.cornerRadius.dp) }
    // Clip and background share one shape so the fill follows the rounded corners; padding comes
    // last, so the 5dp inset sits inside the colored area.
    Box(
        modifier = modifier
            .clip(style)
            .wrapContentSize()
            .background(badge.backgroundColor, style)
            .padding(5.dp),
        contentAlignment = Alignment.Center
    ) {
        // Locale.US keeps uppercasing the same on every device, and FontWeight rejects weights
        // outside 1 to 1000.
        Text(
            text = badge.label.uppercase(Locale.US),
            color = badge.textColor,
            fontSize = badge.fontSize.sp,
            fontWeight = FontWeight(badge.fontWeight)
        )
    }
}

@Composable
fun FoxNormalBadgeUi(modifier: Modifier = Modifier, badger: BadgeVariant) {
    // Any other variant draws nothing.
    when (badger) {
        is BadgeVariant.Badge -> BadgeUI(modifier = modifier, badge = badger.badge)
        else -> Unit
    }
}
