/*
 * Two composables for paging states: a loading spinner and a retry button. Each wraps its content
 * in a Box that places it by the caller's alignment inside the given modifier's bounds.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.LocalStringProvider
import app.resources7.Strings
import ui.components.GradientProgressBar

@Composable
fun PagingLoadingView(
    size: Dp = 24.dp,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center
) {
    Box(
        modifier = modifier,
        propagateMinConstraints = false,
        contentAlignment = alignment
    ) {
        GradientProgressBar(size = size)
    }
}

@Composable
fun PagingRetryButton(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    color: Color = MaterialTheme.colors.primary,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier,
        propagateMinConstraints = false,
        contentAlignment = alignment
    ) {
        Button(onClick = onClick) {
            Text(
                text = LocalStringProvider.current.getString(Strings.global_retry),
                color = color,
                fontSize = 12.sp
            )
        }
    }
}
