/*
 * Draws an icon button that copies a given string to the system clipboard when tapped. By default
 * the icon is tinted with the current content color at the current content alpha.
 */
package app.ui.buttons

import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import app.resources7.Drawables

@Composable
fun CopyButton(
    modifier: Modifier = Modifier,
    value: String,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // The clipboard manager is read during composition because composition locals cannot be read
    // inside the non-composable onClick lambda.
    val localClipboardManager = LocalClipboardManager.current
    IconButton(
        onClick = { localClipboardManager.setText(AnnotatedString(value)) },
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = Drawables.ic_baseline_content_copy_24),
            contentDescription = "Copy",
            tint = color
        )
    }
}
