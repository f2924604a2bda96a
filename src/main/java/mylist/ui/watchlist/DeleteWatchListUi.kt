/*
 * Shows a delete bar that slides vertically in and out, labelled with how many watch lists are
 * selected, and a dialog for a failed delete. Taps on the bar go to the caller's onClick. While
 * the passed state is Loading, the label is replaced by a progress bar and taps are ignored. The
 * dialog retries through confirmDeleteSelected and closes through onDeleteFailedDismissClick.
 */
package mylist.ui.watchlist

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.appStringResource
import app.mylist.ChannelItemMapper
import app.resources11.StringIds
import app.watchlist.WatchListState
import ui.components.GradientProgressBar

@Composable
fun DeleteWatchListUi(
    modifier: Modifier = Modifier,
    visible: Boolean,
    deleteWatchListState: ChannelItemMapper,
    selectedWatchList: Set<String>,
    onClick: () -> Unit
){
    // The offset lambdas return the full content height, so the bar enters from just below its own
    // bottom edge and leaves the same way.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        // Only the Loading case counts as busy; any other ChannelItemMapper value shows the text
        // label.
        val isLoading = deleteWatchListState is ChannelItemMapper.Loading

        // The selected count fills the string's format placeholder, so three selected ids put 3
        // into the label.
        val buttonText = appStringResource(StringIds.watchlist_delete_selected_text)
            .format(selectedWatchList.size)

        val backgroundColor = Color(0xFFBD232F)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(backgroundColor)
                .clickable(enabled = !isLoading, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // Keyed on isLoading, so the content animates only when loading starts or ends, not
            // when the count changes.
            AnimatedContent(
                targetState = isLoading,
                label = "DeleteLoading"
            ) { loading ->
                if (loading) {
                    GradientProgressBar()
                } else {
                    Text(
                        text = buttonText,
                        modifier = Modifier.animateContentSize(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.b.d(),
                        lineHeight = 17.sp
                    )
                }
            }
        }
    }
}

/**
 * Declared as an extension on WatchListState, so both button callbacks resolve to that state's own
 * members.
 */
@Composable
fun WatchListState.WatchListErrorDialog() {
    AlertDialog(
        onDismissRequest = { onDeleteFailedDismissClick() },
        modifier = Modifier.fillMaxWidth(),
        title = { Text(stringResource(StringIds.watchlist_delete_failed_title)) },
        text = { Text(stringResource(StringIds.watchlist_delete_failed_message)) },
        confirmButton = {
            TextButton(
                onClick = { confirmDeleteSelected() }
            ) {
                Text(stringResource(StringIds.retry_button))
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDeleteFailedDismissClick() }
            ) {
                Text(stringResource(StringIds.dismiss_button_text))
            }
        },
        shape = RoundedCornerShape(15.dp),
    )
}
