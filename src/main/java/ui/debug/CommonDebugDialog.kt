/*
 * Shows content with the given modifier when visible is false; when true, it puts an anchor above
 * content, draws a rounded primary-colored border on content, and lets a click on the anchor open
 * dialogBody in a Dialog.
 */
package ui.debug

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun CommonDebugDialog(
    modifier: Modifier= Modifier,
    visible: Boolean,
    anchor: @Composable (Modifier) -> Unit = CommonDebugDialogSingletons.emptyContent ,
    dialogBody: @Composable () -> Unit= CommonDebugDialogSingletons.emptyContentWithArgs,
    content: @Composable (Modifier) -> Unit
) {
    if (visible) {
        // This state is remembered only inside the visible branch, so turning visible off discards
        // it and the dialog starts closed again.
        var isExpanded by remember { mutableStateOf(false) }
        if (isExpanded) {

            // Dismissing the dialog clears the flag, so the Dialog is left out of the next
            // recomposition.
            Dialog(onDismissRequest = { isExpanded = false }) {
                dialogBody()
            }
        }
        Column {
          anchor(Modifier.clickable { isExpanded = true })
            // Outline the wrapped content while debugging is enabled
            content(modifier.then(Modifier.border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(5.dp))))
        }
    } else {
        content(modifier)
    }
}
