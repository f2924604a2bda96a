/*
 * Renders the watch list screen with Compose. WatchListScreenUI collects the view model's flows
 * and picks a view for each RecommendResult case: an error layout with retry, a loading spinner,
 * the list, or a no-internet message. For Success it builds a WatchListState whose callbacks lead
 * back to view-model methods. WatchListScreen then lays out either an empty-state view or a
 * selection row plus the list, with a delete bar, all inside pull-to-refresh. Refresh goes through
 * onRefreshClick to viewModel.onRefresh. Delete results arrive as DeleteWatchListState: Success
 * prunes the list, and Failed opens an error dialog.
 */
package watchlist.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeLayout
import app.continuewatching.WatchListViewModel
import app.editmode.SelectionRow
import app.offline.NoInternetMessage
import app.ui.theme.ThemeColors
import app.ui.theme.ThemeDimensions
import app.watchlist.WatchListState
import app.watchlist.rememberWatchListState
import app.mylist.RecommendResult
import app.mylist.WatchListUiItem
import mylist.ui.emptyscreen.emptyWatchListUi
import mylist.ui.watchlist.DeleteWatchListUi
import mylist.ui.watchlist.WatchListSuccessUi
import mylist.ui.watchlist.showWatchListErrorDialog
import ui.components.GradientProgressBar
import ui.components.DeleteWatchListState
import watchlist.tracking.trackDeleteFailed
import watchlist.tracking.trackEmptyScreen
import screen.ErrorScreen
import viewmodel.LocalViewModelFactory

@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // The caller's modifier is used as is, so the progress bar, sized by the theme icon size, is
    // centered in whatever area the caller gives.
    val loadingModifier: Modifier = modifier
    Box(modifier = loadingModifier, contentAlignment = Alignment.Center) {
        GradientProgressBar(iconSize = ThemeDimensions.iconSize)
    }
}

@Composable
fun PullToRefreshWatchList(
    modifier: Modifier = Modifier,
    refreshing: Boolean,
    enabled: Boolean = false,
    pullRefreshState: PullRefreshState,
    content: @Composable BoxScope.() -> Unit
) {
    // pullRefresh attaches the pull gesture to pullRefreshState. When enabled is true the box also
    // gets a vertical scroll with its own remembered scroll state. Otherwise the plain Modifier
    // adds nothing.
    val box = modifier
        .pullRefresh(pullRefreshState)
        .then(if (enabled) Modifier.verticalScroll(rememberScrollState()) else Modifier)
    Box(modifier = box) {
        content()
        // The indicator is placed after content in the same Box, so it is drawn above the content
        // at the top center.
        PullRefreshIndicator(
            refreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            backgroundColor = ThemeColors.primaryColor
        )
    }
}

@Composable
fun WatchListState.SelectionRow(
    modifier: Modifier = Modifier,
    selected: Boolean,
    editMode: Boolean
) {
    // The caller's modifier comes first, then 10dp of horizontal padding. Each row callback is
    // forwarded to the matching WatchListState method: the checkbox goes to setEditMode, and link
    // clicks go to onButtonLinkClick.
    SelectionRow(
        modifier = modifier.then(Modifier.padding(horizontal = 10.dp)),
        selected = selected,
        editMode = editMode,
        onCheckedChange = { checked ->
            setEditMode(checked)
        },
        onLinkClick = { item ->
            onButtonLinkClick(item)
        },
        onSelectAll = { selectAll() },
        onDeselectAll = { deSelectAll() }
    )
}

@Composable
fun WatchListScreen(
    modifier: Modifier = Modifier,
    viewModel: WatchListViewModel,
    watchListUiState: RecommendResult.Success,
    watchListState: WatchListState = rememberWatchListState(),
    deleteWatchListState: DeleteWatchListState,
    selectedWatchList: Set<WatchListUiItem>,
    deletedWatchList: Set<WatchListUiItem>,
    editMode: Boolean,
    enabled: Boolean,
    refreshing: Boolean,
    onBackPress: () -> Unit,
    browseShows: () -> Unit,
    onRefreshClick: () -> Unit,
) {

    // On a pull, the refresh is requested first and then logged as "Pull_To_Refresh" through
    // onButtonLinkClick. The spinner follows the refreshing flag passed in by the caller.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            onRefreshClick()
            watchListState.onButtonLinkClick("Pull_To_Refresh")
        })

    Column(modifier = modifier) {
        // An empty list gets the empty-state view with recommendations. Its pull-to-refresh box is
        // given the Column's own modifier and no extra scroll.
        if (watchListUiState.list.isEmpty()) {
            Spacer(modifier = Modifier.padding(10.dp))
            trackEmptyScreen()
            PullToRefreshWatchList(
                modifier = modifier,
                refreshing = refreshing,
                enabled = false,
                pullRefreshState = pullRefreshState
            ) {
                emptyWatchListUi(
                    modifier = Modifier,
                    recommendState = watchListUiState.recommendState,
                    onBrowseShows = {
                        browseShows()
                    },
                    onRecommendedClick = {
                        watchListState.onRecommendedClick(it)
                    })
            }
        } else {
            // While the delete state stays Success, this runs on each recomposition.
            // removeDeletedItems is then applied again to the list that was already pruned.
            if (deleteWatchListState is DeleteWatchListState.Success)
                watchListUiState.setList(
                    viewModel.removeDeletedItems(watchListUiState.list, deletedWatchList)
                )
            // The arguments cross over: SelectionRow's selected gets the edit-mode flag, and its
            // editMode gets the idle flag from viewModel.isIdle.
            watchListState.SelectionRow(selected = editMode, editMode = enabled)
            // enabled is left at its default of false, so no extra vertical scroll is added here.
            PullToRefreshWatchList(
                modifier = Modifier.fillMaxWidth(),
                refreshing = refreshing,
                pullRefreshState = pullRefreshState
            ) {
                WatchListSuccessUi(
                    modifier = modifier,
                    watchListUiState = watchListUiState,
                    recommendState = watchListUiState.recommendState,
                    watchListState = watchListState,
                    selectedWatchList = selectedWatchList,
                    editMode = editMode,
                    onBackPress = onBackPress
                )
                // For example, with edit mode on and two items selected, the bar is shown. With
                // edit mode on but nothing selected, it is hidden.
                val showDelete = editMode && selectedWatchList.isNotEmpty()
                // The delete bar is aligned to the bottom center of the refresh Box, over the
                // list. On tap it deletes the selection first, then logs "Delete".
                DeleteWatchListUi(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    showDelete = showDelete,
                    deleteWatchListState = deleteWatchListState,
                    selectedWatchList = selectedWatchList,
                    onDelete = {
                        watchListState.deleteSelected()
                        watchListState.onButtonLinkClick("Delete")
                    })

                // A failed delete is tracked and the error dialog is shown for as long as the
                // state stays Failed.
                if (deleteWatchListState is DeleteWatchListState.Failed) {
                    trackDeleteFailed()
                    showWatchListErrorDialog(watchListState = watchListState)
                }
            }
        }
    }
}

// Container composable that wires ViewModel state to the UI composables.
@Composable
fun WatchListScreenUI(
    modifier: Modifier = Modifier,
    viewModel: WatchListViewModel = viewModel(factory = LocalViewModelFactory.current),
    onBackPress: () -> Unit,
    browseShows: () -> Unit,
    onItemClick: (WatchListUiItem) -> Unit
) {
    // System back presses go to onBackPress in every state, including loading and error.
    BackHandler(onBack = onBackPress)

    // Each flow is collected as Compose state, so a new emission recomposes this function.
    // editMode and enabled are plain calls, read again only when recomposition happens.
    val watchListStateFlow by viewModel.watchListState.collectAsState()
    val selectedWatchList by viewModel.selectedWatchListFlow.collectAsState()
    val deletedWatchListFlow by viewModel.deletedWatchListFlow.collectAsState()
    val refreshing by viewModel.refreshing.collectAsState()
    val deleteEvent by viewModel.eventFlow.collectAsState()
    val editMode = viewModel.isEditing()
    val enabled = viewModel.isIdle()

    // The result is bound to uiState so that each branch can use its smart-cast type.
    when (val uiState = watchListStateFlow) {

        is RecommendResult.Failed -> {
            // Retry uses the same onRefresh path as pull-to-refresh.
            ErrorComposeLayout(
                screen = ErrorScreen.WatchList,
                throwable = uiState.throwable,
                onRetry = { viewModel.onRefresh() })
        }

        is RecommendResult.Loading -> LoadingScreen(modifier = modifier)

        is RecommendResult.Success -> {

            // These callbacks are positional. Their order must match rememberWatchListState's
            // parameters, or each action would call a different view-model method.
            val watchListState = rememberWatchListState(
                viewModel::onSelectAllClick,
                viewModel::enableEditMode,
                viewModel::onDeSelectAllClick,
                viewModel::deleteSelectedClick,
                viewModel::onDeleteFailedDismissClick,
                onItemClick,
                viewModel::onClickInEditMode
            )

            // The screen gets the collected values, not the flows, so any change here recomposes
            // it with fresh arguments.
            WatchListScreen(
                modifier = modifier,
                viewModel = viewModel,
                watchListUiState = uiState,
                watchListState = watchListState,
                deleteWatchListState = deleteEvent,
                selectedWatchList = selectedWatchList,
                deletedWatchList = deletedWatchListFlow,
                editMode = editMode,
                enabled = enabled,
                refreshing = refreshing,
                onBackPress = onBackPress,
                browseShows = browseShows,
                onRefreshClick = { viewModel.onRefresh() })
        }

        // Idle shows the no-internet message instead of any list content.
        RecommendResult.Idle -> {
            NoInternetMessage(modifier = modifier)
        }
    }
}
