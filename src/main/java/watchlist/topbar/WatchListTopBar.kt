/*
 * Compose top app bar for the watch list: a transparent, full-width bar with the list title at the
 * start and caller-supplied icon content at the end.
 */
package watchlist.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources11.StringIds
import androidx.compose.ui.res.stringResource

@Composable
fun WatchListTopBar(
    modifier: Modifier = Modifier,
    iconContent: @Composable () -> Unit
) {
    TopAppBar(
        modifier = modifier.then(Modifier.fillMaxWidth()),
        backgroundColor = Color.Transparent
    ) {
        // Title on the left, caller-supplied icons on the right
        Box(Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(StringIds.watchlist_my_list_text),
                modifier = Modifier.align(Alignment.CenterStart),
                color = MaterialTheme.colors.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp
            )
            // Box stacks its children, so several icons emitted by iconContent overlap unless the
            // caller wraps them in a Row.
            Box(Modifier.align(Alignment.CenterEnd)) {
                iconContent.invoke()
            }
        }
    }
}
