/*
 * Shows a row with two primary-colored labels that each have their own tap handler. The
 * light-weight banner title passes onTextClick to countClickable. The medium-weight sign-in label
 * sits in a clickable box that calls onClick with a ripple. The caller's modifier and arrangement
 * apply only to the outer row.
 */
package ui.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.StringResources
import androidx.compose.ui.res.stringResource
import app.ext.countClickable

/**
 * Both handlers are required. If no modifier or arrangement is given, the row gets an empty
 * modifier and centered content.
 */
@Composable
fun SignInButton(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    onClick: () -> Unit,
    onTextClick: () -> Unit
) {
    // Vertical centering keeps the two labels, which share size and line height, on the same
    // midline.
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No ripple is set on this label in the shown code.
        Text(
            text = stringResource(StringResources.welcome_screen_bottom_banner_title),
            modifier = Modifier.countClickable(
                onClick = onTextClick
            ),
            color = MaterialTheme.colors.primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 14.sp
        )
        // The interaction source is remembered so it survives recomposition. Padding comes before
        // clickable, so the 2dp gap is outside the tap area. The unbounded 30dp ripple can draw
        // past the box's wrapped bounds.
        Box(
            modifier = Modifier
                .padding(start = 2.dp)
                .wrapContentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 30.dp),
                    onClick = onClick
                )
        ) {
            // Medium weight sets the action apart from the light title while keeping the same size
            // and color.
            Text(
                text = stringResource(StringResources.button_signin_title),
                color = MaterialTheme.colors.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp
            )
        }
    }
}
