/*
 * Shows the episode list for a URL. An activity-scoped download view model is handed to the other
 * two view models, loading starts, and the clips state then chooses between an error view, a
 * progress bar and a paged episode list. Play and retry go to ClipsViewModel; download actions go
 * to DownloadViewModel.
 */
package clip.detail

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
import viewmodel.LocalViewModelFactory
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeContent
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import ui.components.GradientProgressBar
import ui.theme.ProgressGradient

/**
 * The clips view model is keyed by url, so each URL gets its own instance. The download view model
 * is scoped to the hosting activity and fails with an error if no activity is found.
 */
@Composable
fun ClipsUi(
    modifier: Modifier = Modifier,
    url: String,
    clipsViewModel: ClipsViewModel = viewModel(key = url, factory = LocalViewModelFactory.current),
    downloadVm: DownloadVideoViewModel = viewModel(
        LocalContext.current.findActivity() ?: error("Activity should be present"),
        factory = LocalViewModelFactory.current,
    ),
    downloadViewModel: DownloadViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // With a Unit key, this block runs once when the composable enters composition and not on
    // recomposition; onDispose undoes nothing.
    DisposableEffect(Unit) {
        // Both view models receive the same activity-scoped instance before load is called.
        downloadViewModel.setDownloadVm(downloadVm)
        clipsViewModel.downloadVm = downloadVm
        clipsViewModel.load(url)

        onDispose {}
    }

    val state: ClipsUiState by clipsViewModel.uiState.collectAsState()
    val episodeDownloadStates: DownloadStates by downloadViewModel.episodeStates.collectAsState()
    when (val uiState = state as ClipsUiState) {
        is ClipsUiState.Failed -> ErrorComposeContent(
            modifier = modifier.verticalScroll(rememberScrollState()),
            errorItem = uiState.errorItem,
            onReload = clipsViewModel::onRetryClick,
        )
        is ClipsUiState.Loading -> GradientProgressBar(ProgressGradient)
        is ClipsUiState.Success -> {
            // This collects the paging flow inside this composition, so paged episodes load as the
            // list is scrolled.
            val episodes = uiState.episodes.collectAsLazyPagingItems()
            EpisodesBody(
                modifier = modifier,
                episodes = episodes,
                episodeDownloadStates = episodeDownloadStates,
                onReload = clipsViewModel::onRetryClick,
                onEpisodePlay = clipsViewModel::playEpisode,
                onEpisodeDownload = downloadViewModel::downloadEpisode,
                onDownloadPause = downloadViewModel::onPauseDownloads,
                onDownloadResume = downloadViewModel::onResumeDownloads,
                onDownloadRetry = downloadViewModel::onRetryDownload,
                onDeleteDownload = downloadViewModel::onDeleteDownload,
            )
        }
    }
}
