/*
 * Shows a season's episode list by wiring three view models together. An activity-scoped download
 * view model is handed to both the seasons view model and the episode download view model before
 * loading starts. The composable then collects the season state and the per-episode download
 * states. It renders an error screen with retry, a progress bar, or the paged episodes body, whose
 * callbacks send selection to the seasons view model and download actions to the download view
 * model.
 */
package seasons.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.download.ui.DownloadViewModel
import app.episode.EpisodesBody
import app.ext.findActivity
import app.mapping.DownloadStates
import app.seasons2.SeasonsViewModel
import viewmodel.LocalViewModelFactory
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeContent
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import seasons.domain.SeasonUiState
import seasons.theme.ProgressDegrees
import ui.components.GradientProgressBar

@Composable
fun SeasonsUi(
    modifier: Modifier = Modifier,
    url: String,
    seasonsViewModel: SeasonsViewModel = viewModel(key = url, factory = LocalViewModelFactory.current),
    // Scoped to the hosting activity so it is shared across screens
    downloadVm: DownloadVideoViewModel = viewModel(
        factory = LocalViewModelFactory.current,
        viewModelStoreOwner = findActivity(LocalContext.current)
            ?: throw IllegalStateException("Activity should be present"),
    ),
    downloadViewModel: DownloadViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Keyed on the seasons view model, which is itself keyed by url, so the wiring and loading run
    // once per instance rather than on every recomposition; both setDownloadVm calls come before
    // startLoading, and onDispose undoes nothing.
    DisposableEffect(seasonsViewModel) {
        downloadViewModel.setDownloadVm(downloadVm)
        seasonsViewModel.setDownloadVm(downloadVm)
        seasonsViewModel.startLoading(url)
        onDispose {}
    }

    val uiState by seasonsViewModel.uiState.collectAsState()

    val downloads: DownloadStates by downloadViewModel.episodeStates.collectAsState()

    // uiState is a delegated property, which Kotlin cannot smart cast, so the branches below cast
    // it explicitly.
    when (uiState) {
        is SeasonUiState.Failed -> ErrorComposeContent(
            modifier = modifier.then(Modifier.verticalScroll(rememberScrollState())),
            errorItem = (uiState as SeasonUiState.Failed).errorItem,
            onRetry = seasonsViewModel::onRetryClick,
        )

        // This branch ignores the caller's modifier and uses the progress theme's modifier
        // instead.
        SeasonUiState.Loading -> GradientProgressBar(
            modifier = ProgressDegrees.value(),
        )

        is SeasonUiState.Success -> {
            // The paging flow is collected only while the state is Success.
            val episodes = (uiState as SeasonUiState.Success).episodes.collectAsLazyPagingItems()

            EpisodesBody(
                modifier = modifier,
                episodes = episodes,
                downloads = downloads,
                onRetry = seasonsViewModel::onRetryClick,
                onSelectEpisode = seasonsViewModel::episodeClick,
                onDownloadEpisode = downloadViewModel::downloadEpisode,
                pauseDownloads = downloadViewModel::onPauseDownloads,
                resumeDownloads = downloadViewModel::onResumeDownloads,
                retryDownloads = downloadViewModel::onRetryDownload,
                onDeleteDownload = downloadViewModel::onDeleteDownload,
            )
        }

        else -> {}
    }
}
