package debug2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * When [visible], shows [button] above [content]; clicking [button] opens a dialog with [dialog],
 * and [content] gets a border. When not [visible], only [content] is shown with [modifier].
 * @see ContentDebugUI
 */
@Composable
fun CommonDebugDialog(
    modifier: Modifier = Modifier,
    visible: Boolean,
    button: @Composable (Modifier) -> Unit = {},
    dialog: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit
) {
    // The remembered flag exists only in this branch, so toggling visible off drops it and the
    // dialog starts closed next time.
    if (visible) {
        val isDebugDialogVisible = remember { mutableStateOf(false) }

        if (isDebugDialogVisible.value) {
            // Dismissing by back press or outside tap clears the flag; no other path closes the
            // dialog.
            Dialog(onDismissRequest = { isDebugDialogVisible.value = false }) {
                dialog()
            }
        }

        Column {
            // The caller must apply this modifier, or the button has no click handler and the
            // dialog can never open.
            button(Modifier.clickable { isDebugDialogVisible.value = true })
            // The caller's modifier comes first and the border is appended, so the border draws
            // inside any padding or size the caller set.
            content(
                modifier.then(
                    Modifier.border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(5.dp))
                )
            )
        }
    } else content(modifier)
}
