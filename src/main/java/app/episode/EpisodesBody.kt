/*
 * Renders a paged list of episodes, each paired with a download control, together with loading,
 * retry and error views for the paging source. Episodes come from pagingItems, and each row's
 * download state comes from downloadUiState when it has an entry for that episode id, otherwise
 * from the episode itself. User actions are not handled here but forwarded through the callbacks,
 * most of them with the row's episode. A single paging state built from pagingItems drives the
 * list footer, the loader drawn outside the list and the error content.
 */
package app.episode

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.compose.pagingLoadingView
import app.compose.pagingRetryButton
import app.compose.rememberFoxPagingState
import app.download.ui.DownloadStateUi
import screen.ErrorScreen
import app.mapping.DownloadStates
import app.theme.Spacing
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeContent
import com.privoza.delta.configuration.models.ErrorItem

@Composable
fun EpisodesBody(
    modifier: Modifier = Modifier,
    pagingItems: LazyPagingItems<Episode>,
    downloadUiState: DownloadStates,
    onRetryClick: () -> Unit,
    episodeClick: (Episode) -> Unit,
    onDownloadClick: (Episode) -> Unit,
    onPauseDownloads: () -> Unit,
    onResumeDownloads: () -> Unit,
    onRetryDownload: (Episode) -> Unit,
    onDeleteDownload: (Episode) -> Unit,
) {
    // This state is read by the list footer, the conditional loader and the error block, so all
    // three react to the same paging status.
    val pagingState = rememberFoxPagingState(pagingItems = pagingItems)

    LazyColumn(
        modifier = modifier,
    ) {
        // Rows are keyed by episode id, so a row keeps its identity when pages load or items shift
        // position.
        items(
            count = pagingItems.itemCount,
            key = pagingItems.itemKey { it.id },
        ) { index ->
            val episode = pagingItems[index]
            // A null entry, meaning the item is not loaded yet, emits nothing for that index.
            episode?.let { item ->
                val badgeState = item.badger

                EpisodeUi(
                    modifier =
                        Modifier
                            .padding(vertical = 18.dp)
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth(),
                    title = item.title,
                    subTitle = item.subTitle,
                    description = item.description,
                    imageUrl = item.imageUrl,
                    imageAltText = item.imageAltText,
                    badger = badgeState,
                    onClick = { episodeClick(episode) },
                    content = {
                        // Prefer the live download state, falling back to the episode's own status
                        val downloadState =
                            remember(downloadUiState) {
                                // The lookup is recomputed only when downloadUiState changes. For
                                // example, if states maps this id to a live state, that state is
                                // shown; if the id is missing, the episode's own downloadStatus is
                                // used.
                                downloadUiState.states[item.id] ?: item.downloadStatus
                            }

                        DownloadStateUi(
                            modifier =
                                Modifier
                                    .align(Alignment.CenterVertically)
                                    .size(24.dp)
                                    .animateContentSize(),
                            downloadState = downloadState,
                            onDownloadClick = { onDownloadClick(item) },
                            onPauseDownloads = onPauseDownloads,
                            onResumeDownloads = onResumeDownloads,
                            onRetryDownload = { onRetryDownload(item) },
                            onDeleteDownload = { onDeleteDownload(item) }
                        )
                    }
                )
            }
        }
        // A trailing list item after all episodes holds the footer, which can show a loading
        // indicator or a retry button. The retry button calls pagingItems.retry() rather than
        // onRetryClick.
        item {
            with(pagingState) {
                runAction {
                    pagingLoadingView(
                        size = Spacing.loadingSize,
                        modifier = Modifier.fillMaxWidth(),
                        alignment = Alignment.Center,
                    )
                }
                runDialog {
                    pagingRetryButton(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(100.dp),
                        onClick = { pagingItems.retry() },
                    )
                }
            }
        }
    }

    // This loader sits outside the LazyColumn and reuses the caller's modifier with extra top
    // padding, aligned to the top center.
    pagingState.runConditional(withoutPlaceholder = false) {
        pagingLoadingView(
            size = Spacing.loadingSize,
            modifier = modifier.then(Modifier.padding(top = Spacing.topPadding)),
            alignment = Alignment.TopCenter,
        )
    }
    with(pagingState) {
        Error {
            // The value starts as null, so nothing is drawn until adaptError has produced an
            // ErrorItem.
            var errorType: ErrorItem? by remember { mutableStateOf(null) }

            // The effect restarts only when the error's hash changes, so the same error is not
            // adapted again on recomposition.
            LaunchedEffect(error.hashCode()) {
                errorType =
                    ErrorAware.instance.adaptError(
                        throwable = error,
                        errorScreen = ErrorScreen.DetailScreen,
                    )
            }
            // On reload, errorType is cleared first, which hides this content at once, and then
            // the retry goes to the caller.
            errorType?.let { errorItem ->
                ErrorComposeContent(
                    errorItem = errorItem,
                    reload = {
                        errorType = null // clear error state
                        onRetryClick() // trigger retry action
                    },
                )
            }
        }
    }
}
