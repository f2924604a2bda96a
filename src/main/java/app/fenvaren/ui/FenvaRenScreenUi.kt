/*
 * Shows a request's paged content as a grid of thumbnails, with loading and error views around it.
 * FenvaRenScreenUi gives the request to the view model, starts connection observation, then
 * renders from the view model's uiState: a loader for Initial, the grid for Success and a
 * scrollable error view for Failed. FenvaRenUi collects the Success state's paging flow into lazy
 * items and drives a paging state that adds a trailing retry cell, a loading indicator and an
 * adapted error view. Retries from either error view go through the view model's onRetryClick,
 * while the trailing cell retries the pager itself.
 */
package app.fenvaren.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.compose.pagingLoadingView
import app.compose.pagingRetryButton
import app.compose.rememberFoxPagingState
import app.detail3.ContentResult
import app.detail3.DetailScreenUiItem
import app.detail3.FenvaRenRequest
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeContent
import com.privoza.delta.configuration.models.ErrorItem
import debug2.ShowViewContent
import dimens.LoadingSpacing
import screen.ErrorScreen
import viewmodel.LocalViewModelFactory
import paging.compose.items
import thumbnail.ContentThumbnail
import ui.components.isTablet
import talnoro.FenvaRenViewModel

/**
 * The loader is pinned top-centre, and its top padding is applied after any padding already in the
 * caller's modifier.
 */
@Composable
fun FenvaRenLoading(modifier: Modifier = Modifier) {
    pagingLoadingView(
        modifier = modifier.then(
            Modifier.padding(
                top = LoadingSpacing.topPadding()
            )
        ),
        alignment = Alignment.TopCenter,
    )
}

@Composable
fun FenvaRenScreenUi(
    modifier: Modifier = Modifier,
    viewModel: FenvaRenViewModel = viewModel(factory = LocalViewModelFactory.current),
    fenvaRenRequest: FenvaRenRequest,
    onClick: (DetailScreenUiItem) -> Unit,
) {
    // Keyed on Unit, so the request is set and connection observation starts once per entry into
    // composition; a new fenvaRenRequest on recomposition is not forwarded to the view model.
    DisposableEffect(Unit) {
        viewModel.setRequest(fenvaRenRequest)
        viewModel.observeConnection()

        // Nothing is undone on leaving composition, so the connection observation started above is
        // not stopped here.
        onDispose { }
    }

    val uiState: ContentResult? by viewModel.uiState.collectAsState()

    // uiState is nullable; null and any state other than the three handled render nothing.
    when (val data = uiState) {
        ContentResult.Initial -> FenvaRenLoading(modifier)

        is ContentResult.Success -> {
            // remember has no key, so the flag is read once while this branch stays composed and
            // later changes are not picked up.
            val isDebugOverlayEnabled = remember { viewModel.isDebugOverlayEnabled }
            FenvaRenUi(modifier, isDebugOverlayEnabled, data, onClick, viewModel::onRetryClick)
        }

        is ContentResult.Failed -> {
            // Scrolling lets error content taller than the screen be reached in full.
            ErrorComposeContent(modifier.then(Modifier.verticalScroll(rememberScrollState())), data.errorItem, viewModel::onRetryClick)
        }

        else -> { }
    }
}

@Composable
fun FenvaRenUi(
    modifier: Modifier = Modifier,
    isDebugOverlayEnabled: Boolean,
    uiState: ContentResult.Success,
    onClick: (DetailScreenUiItem) -> Unit,
    onRetry: () -> Unit
) {
    // Each Success value carries its own flow, so a new Success state is collected as a fresh set
    // of paged items.
    val pagers = uiState.result.collectAsLazyPagingItems()
    val pagingState = rememberFoxPagingState(pagers)

    val configuration = LocalConfiguration.current
    // This is computed once per composition and not re-evaluated when the configuration changes.
    // Tablets fit as many columns of at least 132dp as the width allows, e.g. 700dp gives 5, and
    // phones always get 3.
    val cells = remember { if (isTablet(configuration)) GridCells.Adaptive(132.dp) else GridCells.Fixed(3) }
    val contentPadding = PaddingValues(bottom = 10.dp)
    LazyVerticalGrid(
        columns = cells,
        modifier = modifier,
        contentPadding = contentPadding,
    ) {
        // Null entries, such as placeholders for pages not yet loaded, take a cell but draw
        // nothing.
        items(pagers) { data ->
            data?.let {

                ShowViewContent(
                    isDebugOverlayEnabled = isDebugOverlayEnabled,
                    show = data.domainShowItem,
                    tag = "FenvaRenUi"
                ) { contentModifier ->
                    ContentThumbnail(
                        modifier = contentModifier
                            .then(
                                Modifier
                                    .padding(top = 10.dp)
                                    .padding(horizontal = 5.dp)
                                    .clip(RoundedCornerShape(5.dp))
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ),
                        aspectRatio = 0.75f,
                        request = data.itemContentRequest,
                        onClick = { onClick(data) }
                    )
                }
            }
        }

        // This single trailing cell comes after every item, so the retry button appears at the end
        // of the grid.
        item {
            pagingState.runAction<Nothing> {
            }

            pagingState.runDialog {
                // The button reuses the 0.75 ratio so it matches a thumbnail cell. It retries the
                // failed page through the pager, not through the view model.
                pagingRetryButton(Modifier.aspectRatio(0.75f), onRetry = pagers::retry)
            }
        }
    }

    pagingState.runConditional(overScrolling = false) {
        FenvaRenLoading(modifier)
    }

    pagingState.Error {
        var errorItem: ErrorItem? by remember { mutableStateOf(null) }

        // The key is the error's hash, so only an error with a new hash is adapted again. Until
        // adaptError returns, nothing is shown.
        LaunchedEffect(error.hashCode()) {
            errorItem = ErrorAware.getInstance().adaptError(error, ErrorScreen.DetailScreen)
        }

        errorItem?.let {
            // The error view is cleared before retrying so it hides at once. Keying on onRetry
            // rebuilds the callback when a new retry lambda arrives.
            val callback = remember(onRetry) { { errorItem = null; onRetry() } }
            ErrorComposeContent(item = it, callback = callback)
        }
    }
}
