/*
 * Wraps a Material DropdownMenu so the state screens can open a popup whose visibility comes from
 * a lambda and whose body is laid out in a column, and supplies a padded text line in the
 * surface's contrast color for use inside it.
 */
package download.stateui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun DownloadPopup(
        modifier: Modifier = Modifier,
        show: () -> Boolean,
        onDismissRequest: () -> Unit,
        content: @Composable ColumnScope.() -> Unit,
) {
    // show() is called here, so the expanded flag is read each time this composable runs.
    DropdownMenu(
        expanded = show(),
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        content = {
            content(this)
        }
    )
}

@Composable
internal fun PopupText(
        text: String,
) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 5.dp),
        color = MaterialTheme.colors.onSurface,
    )
}
