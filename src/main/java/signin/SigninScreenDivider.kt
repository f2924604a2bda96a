/*
 * Draws a horizontal "or" separator: two white one-dp lines with a short localized label centered
 * between them.
 */
package signin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource

@Composable
fun SigninScreenDivider(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both lines use weight(1f), so they split the width left over after the text evenly and
        // keep the label centered. The 20dp padding leaves a gap on each side of the label.
        Divider(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp)
                .weight(1f)
                .height(height = 1.dp),
            color = Color.White
        )
        // The text has no weight, so it is measured at its natural width before the weighted lines
        // share the rest of the row.
        Text(
            text = stringResource(id = R.string.onboarding_step_signInOrText),
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp),
            color = Color.White,
            fontSize = 13.sp
        )
        // This line must keep the same modifier as the first line, or the label shifts off center.
        Divider(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp)
                .weight(1f)
                .height(height = 1.dp),
            color = Color.White
        )
    }
}
