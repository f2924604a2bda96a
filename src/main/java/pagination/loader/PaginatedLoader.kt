package pagination.loader

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Pagination loading view
 *
 * @param modifier A Modifier for styling the place where we display loader
 * @param color A color for loading indicator
 */
@Composable
fun PaginationLoadingView(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
) {
    // The caller's modifier sizes the box, and the indicator is centred inside whatever space that
    // gives.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // A fresh Modifier keeps the caller's padding or size from being applied a second time to
        // the indicator.
        CircularProgressIndicator(
            modifier = Modifier,
            color = color,
        )
    }
}
