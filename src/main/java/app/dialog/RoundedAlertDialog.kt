/*
 * Wraps the material AlertDialog with a fixed title and message style, a configurable corner
 * radius and buttons supplied by the caller.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun RoundedAlertDialog(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    cornerRadius: Dp = 10.dp,
    buttons: @Composable () -> Unit,
    onDismissClick: () -> Unit = {},
) {
    // A back press or outside tap only calls onDismissClick, so with the default no-op the dialog
    // stays shown until the caller stops composing it; the clip rounds the dialog to cornerRadius,
    // 10dp unless given.
    AlertDialog(
        onDismissRequest = onDismissClick,
        buttons = buttons,
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .fillMaxWidth(),
        title = {
            Text(text = title , fontSize = 20.sp, fontWeight = FontWeight.ExtraLight)
        },
        text = {
            Text(text = message , lineHeight = 16.sp)
        }
    )
}
