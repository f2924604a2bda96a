/*
 * Puts a debug overlay around composable content by filling CommonDebugDialog's slots: two small
 * labels act as the button, and a full-width box holding the items' details is the dialog body.
 * Tapping the labels opens that dialog.
 */
package debug2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Debug wrapper whose button shows [tag] and the class name of [items], and whose dialog shows the details of [items].
 */
@Composable
fun ContentDebugUI(visible: Boolean, items: Any, tag: String, content: @Composable (Modifier) -> Unit) =
    CommonDebugDialog(
        visible = visible,
        dialog = {
            Box(
                Modifier.fillMaxWidth().wrapContentHeight()
                    .background(MaterialTheme.colors.background)
            ) {
                items.ObjectDetailsUI()
            }
        },
        button = {
            Column(it) {
                // The Column gets the clickable modifier passed in by CommonDebugDialog, so
                // tapping either label opens the dialog.
                OverlayText(tag)
                // simpleName is null for anonymous classes, and toString then shows the text
                // "null".
                OverlayText(items::class.simpleName.toString())
            }
        },
        content = content
    )

/**
 * Small bold red text, used for both button labels.
 */
@Composable
fun OverlayText(text: String) =
    Text(text, color = Color.Red, fontSize = 10.sp, fontWeight = FontWeight.Bold)
