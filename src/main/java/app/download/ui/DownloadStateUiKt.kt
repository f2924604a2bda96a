/*
 * Renders a download control for a DownloadState by placing one state-specific composable inside a
 * Box and routing the caller's callbacks to it. It also provides a pie-shaped progress indicator
 * drawn by a classic Android view. DownloadStateUi holds no state of its own: the caller supplies
 * the state and decides what each callback does, and every branch except NotDownloaded forwards
 * the visible flag. ProgressDownloadUi keeps one drawable across recompositions and pushes color
 * and level into it.
 */
package app.download.ui

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import app.download.R
import app.drawables.PieDrawableFactory
import app.mapping.DownloadState
import download.stateui.DownloadedStateUi
import download.stateui.DownloadingStateUi
import download.stateui.PauseDownloadStateUi
import download.stateui.QueuedDownloadStateUi
import download.stateui.errorDownloadState
import download.stateui.expireDownloadState

@Composable
fun DownloadStateUi(
    modifier: Modifier = Modifier,
    downloadState: DownloadState,
    visible: Boolean = true,
    oDownloadClick: () -> Unit,
    onDismiss: () -> Unit = {},
    onPauseDismiss: () -> Unit = {},
    onErrorDismiss: () -> Unit = {},
    onRetry: () -> Unit = {}
) {
    Box(modifier = modifier) {
        // One onRetry lambda acts as start, resume, retry and reload depending on the state, and
        // Queued and Downloading both use onDismiss, so the caller must check the current state to
        // tell these actions apart.
        when (downloadState) {
            is DownloadState.Queued -> QueuedDownloadStateUi(
                modifier = Modifier.align(Alignment.Center),
                visible = visible,
                downloadProgress = downloadState.progress,
                onQueueDismiss = onDismiss,
                onDownloadStart = onRetry,
            )

            is DownloadState.Paused -> PauseDownloadStateUi(
                modifier = Modifier.align(Alignment.Center),
                visible = visible,
                downloadProgress = downloadState.progress,
                onPauseDismiss = onPauseDismiss,
                onPauseResume = onRetry,
            )

            is DownloadState.Downloading -> DownloadingStateUi(
                modifier = Modifier.align(Alignment.Center),
                state = downloadState.progress,
                visible = visible,
                onDismiss = onDismiss,
                onRetry = onRetry,
            )

            // Only this state uses oDownloadClick; the icon fills the Box and is the tap target.
            DownloadState.NotDownloaded -> Image(
                painter = painterResource(R.drawable.ic_download),
                contentDescription = "image description",
                modifier = Modifier.fillMaxSize().clickable(onClick = oDownloadClick)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )

            DownloadState.Downloaded -> DownloadedStateUi(
                modifier = Modifier.align(Alignment.Center),
                visible = visible,
                onRetry = onRetry,
            )

            // FailedRetry and Failed render the same error UI with the same callbacks.
            DownloadState.FailedRetry -> errorDownloadState(
                modifier = Modifier.align(Alignment.Center),
                visible = visible,
                onDownloadStart = onRetry,
                onErrorDismiss = onErrorDismiss
            )

            DownloadState.Failed -> errorDownloadState(
                modifier = Modifier.align(Alignment.Center),
                visible = visible,
                onDownloadStart = onRetry,
                onErrorDismiss = onErrorDismiss
            )

            // Expired passes onErrorDismiss as the error callback and onRetry as the load
            // callback.
            DownloadState.Expired -> expireDownloadState(
                modifier = Modifier.align(Alignment.Center),
                visible = visible,
                onLoad = onRetry,
                onError = onErrorDismiss
            )
        }
    }
}

@Composable
fun ProgressDownloadUi(modifier: Modifier = Modifier, progress: Int, color: Int) {
    val context = LocalContext.current
    // remember creates the drawable once, from the first composition's resources, so update
    // changes that same instance rather than allocating a new one on each recomposition.
    val pieProgressDrawable = remember { PieDrawableFactory.createPieProgressDrawable(context.resources) }

    // The update block runs after the view is created and again on recompositions with new values;
    // color is set before level, and invalidate forces the view to draw the new state.
    AndroidView(
        modifier = modifier,
        factory = { ImageView(it) },
        update = { imageView ->
            pieProgressDrawable.setColor(color)
            imageView.setImageDrawable(pieProgressDrawable)
            pieProgressDrawable.setLevel(progress)
            imageView.contentDescription = "Download Progress Bar"
            imageView.invalidate()
        }
    )
}
