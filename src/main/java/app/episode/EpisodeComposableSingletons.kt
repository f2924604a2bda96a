package app.episode

import app.compose.pagingLoadingView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Full-width loading indicator used by the episodes body.
internal val lambda: @Composable () -> Unit = {
    pagingLoadingView(modifier = Modifier.fillMaxWidth().height(100.dp))
}
