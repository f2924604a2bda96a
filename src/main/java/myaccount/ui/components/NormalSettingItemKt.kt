/*
 * Builds a settings row from a label, a weighted spacer and an optional arrow, all placed inside
 * NationSettings so the whole row handles the click. The label and arrow composables can also be
 * used on their own.
 */
package myaccount.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import resources.R
import theme.settingTextSize

@Composable
fun NormalSettingItem(
    text: String,
    showArrow: Boolean = true,
    onClick: () -> Unit,
) {
    NationSettings(onClick = onClick) {
        SettingText(text = text)

        // Weight 1f takes all the leftover row width, so the arrow is pushed to the right edge
        // whatever the label's length.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        if (showArrow) SettingsForwardArrow()
    }
}

@Composable
fun SettingText(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.primary,
        fontSize = settingTextSize,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun SettingsForwardArrow(
    modifier: Modifier = Modifier,
) {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right_gray_sm),
        contentDescription = "Click Arrow",
        modifier = modifier,
    )
}
