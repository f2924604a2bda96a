/*
 * Shows one personality's episode list and connects each episode's download actions. The
 * composable resolves three view models and, inside a keyed effect, passes the activity-level
 * DownloadVideoViewModel to the other two before loading the personality data. It then switches on
 * the personality state: an error with retry, a progress bar, or the paged episode body, whose
 * download callbacks all go to DownloadViewModel.
 */
package app.personality

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.collectAsLazyPagingItems
import app.download.ui.DownloadViewModel
import app.episode.EpisodesBody
import app.ext.findActivity
import app.loading.LoadingProgress
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeContent
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import ui.components.GradientProgressBar
import viewmodel.ViewModelProviderHelper.viewModel

@Composable
fun PersonalityUi(
    modifier: Modifier = Modifier,
    personalityDetail: PersonalityUiItem,
    personalityViewModel: PersonalityViewModel = viewModel(personalityDetail.id),
    downloadVideoViewModel: DownloadVideoViewModel = LocalContext.current.findActivity()
        .let {
            // The default is resolved against the activity found from the local context;
            // checkNotNull throws an IllegalStateException with this message when no activity is
            // found.
            viewModel(checkNotNull(it) { "Activity should be present" })
            },
    downloadViewModel: DownloadViewModel = viewModel(),
) {
    // The effect is keyed on the view model instance, so it runs again only when a different
    // instance is supplied; new personalityDetail data with the same instance does not rerun it.
    DisposableEffect(personalityViewModel) {
        downloadViewModel.setDownloadVm(downloadVideoViewModel)
        personalityViewModel.setDownloadVm(downloadVideoViewModel)
        personalityViewModel.updatePersonality(personalityDetail.data)
        onDispose { }
    }

    val uiState by personalityViewModel.state.collectAsState()
    // Download states are collected separately from the personality state and only used by the
    // Success branch.
    val episodeState by downloadViewModel.episodeStates.collectAsState()
    // Binding to a local val lets Kotlin smart-cast the delegated state in the Failed and Success
    // branches.
    when (val state = uiState) {
        is PersonalityUiState.Failed -> {
            // Vertical scrolling lets the error content stay reachable on short screens; retry
            // reuses refresh.
            ErrorComposeContent(
                modifier.then(Modifier.verticalScroll(rememberScrollState())),
                state.errorItem,
                personalityViewModel::refresh
            )
        }

        PersonalityUiState.Loading -> GradientProgressBar(
            progressBrush = LoadingProgress.progress()
        )

        is PersonalityUiState.Success -> {
            // Paging collection starts only once the state reaches Success.
            val episodes = state.episodes.collectAsLazyPagingItems()
            EpisodesBody(
                modifier = modifier,
                episodes = episodes,
                episodeState = episodeState,
                onRefresh = personalityViewModel::refresh,
                playEpisode = personalityViewModel::playEpisode,
                onDownloadClick = downloadViewModel::downloadEpisode,
                onDownloadPauseClick = downloadViewModel::onPauseDownloads,
                onDownloadResumeClick = downloadViewModel::onResumeDownloads,
                onDownloadRetryClick = downloadViewModel::onRetryDownload,
                onDownloadDeleteClick = downloadViewModel::onDeleteDownload,
            )
        }
    }
}
