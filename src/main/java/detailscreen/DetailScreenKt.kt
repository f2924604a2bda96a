/*
 * Builds a detail screen that starts a fetch for the request URL and shows an error, a progress
 * bar or the loaded content, based on the collected DScreenState. The download video view model is
 * set on the detail and download view models before the fetch starts. Download events and the
 * queue-full flag from DownloadViewModel add dialogs on top of whatever state is showing.
 * DetailScreenContent wraps the content in a modal bottom sheet, and the sheet shows the tab most
 * recently picked through ScreenContentUi's sheet-open callback.
 */
package detailscreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.ErrorComposeContent
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import commonresources.R
import detaildomain.ActionTray
import detaildomain.DScreenState
import app.model.DetailActionHandler
import detaildomain.DetailRequest
import detaildomain.DetailTab
import detaildomain.SeasonItem
import app.model.TabItem
import detaildomain.analyticsId
import detaildomain.analyticsName
import detaildomain.rememberDetailActionHandler
import detailtheme.gradientProgressColors
import detailscreen.viewmodel.DetailScreenViewModel
import viewmodel.LocalViewModelFactory
import dialog.InfoDialog
import app.download.ui.DownloadViewModel
import downloadresources.R as DownloadR
import downloadstate.DownloadEvent
import app.mapping.DownloadStates
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import app.domain.DomainVideoItem
import extensions.findActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization.localizedString
import app.garneria.GarneRiaViewModel
import app.personality.PersonalityUiItem
import ui.components.GradientProgressBar

@Composable
fun DetailScreen(
    modifier: Modifier = Modifier,
    detailScreenViewModel: DetailScreenViewModel = viewModel(factory = LocalViewModelFactory.current),
    showDownloadsOverlay: () -> Unit = {},
    // shared with the hosting activity
    downloadVideoViewModel: DownloadVideoViewModel = run {
        // The default is tied to the activity's ViewModelStore rather than this composable's
        // owner, so every screen in that activity receives the same instance.
        val factory = LocalViewModelFactory.current
        // If the context does not resolve to an activity, composing with this default throws
        // IllegalStateException.
        val activity = LocalContext.current.findActivity()
            ?: throw IllegalStateException("Activity should be present")
        viewModel(
            viewModelStoreOwner = activity,
            factory = factory,
            extras = activity.defaultViewModelCreationExtras,
        )
    },
    downloadViewModel: DownloadViewModel = viewModel(factory = LocalViewModelFactory.current),
    garneRiaViewModel: GarneRiaViewModel = viewModel(factory = LocalViewModelFactory.current),
    actionHandler: DetailActionHandler = rememberDetailActionHandler(
        detailScreenViewModel::onActionClick,
        detailScreenViewModel::onPlayClick,
        showDownloadsOverlay,
        downloadViewModel::downloadEpisode
    ),
    saveDownloadInformation: (DetailScreenModel) -> Unit,
    onFenvaRenClick: (DomainVideoItem) -> Unit,
    request: DetailRequest,
    onBackPress: () -> Unit,
    onErrorDialogDismiss: () -> Unit = downloadViewModel::errorDialogDismiss,
) {
    // Because the key is Unit, this runs once when the screen enters composition. A later change
    // to request does not restart the fetch while the screen stays composed, and onDispose undoes
    // nothing.
    DisposableEffect(Unit) {
        detailScreenViewModel.setDownloadVm(downloadVideoViewModel)
        detailScreenViewModel.startFetch(request.url)
        downloadViewModel.setDownloadVm(downloadVideoViewModel)
        onDispose { }
    }

    // Registers the download observer for as long as this screen stays in composition.
    downloadViewModel.Observe()

    // Each collectAsState recomposes the screen whenever its flow emits.
    val screenState by detailScreenViewModel.state.collectAsState()
    val downloadAlertState by downloadViewModel.events.collectAsState()
    val downloadButtonsState by downloadViewModel.episodeStates.collectAsState()
    val garneRiaState by garneRiaViewModel.logoState.collectAsState()
    // Runs again on every new screenState. Nothing is saved while getDetailScreenModel returns
    // null.
    LaunchedEffect(screenState) {
        detailScreenViewModel.getDetailScreenModel()?.let { data ->
            saveDownloadInformation(data)
        }
    }
    BackHandler(
        onBack = onBackPress
    )

    // This is a var delegated to downloadingState, so the dismiss lambda below writes false back
    // through the delegate instead of into a local copy.
    var showQueueLimitReachedDialog by downloadViewModel.downloadingState
    // This status code is the number substituted into the queue-full message.
    val queueLimit = downloadViewModel.statusCode

    // dialog shown when the download queue is full
    if (showQueueLimitReachedDialog) {
        ShowQueueLimitReachedError(
            queueLimit = queueLimit,
            onDismiss = { showQueueLimitReachedDialog = false }
        )
    }

    // Only WifiUnavailable opens a dialog here. Every other download event is ignored by this
    // screen.
    when (downloadAlertState) {
        is DownloadEvent.WifiUnavailable -> {
            ShowErrorAlertDialog(
                title = localizedString(R.string.download_alert_wifiUnavailableHeader),
                message = localizedString(R.string.download_alert_wifiUnavailableBody),
                ctaPrimaryLabel = localizedString(R.string.download_alert_wifiUnavailableCTA),
                onErrorDialogDismiss = onErrorDialogDismiss,
            )
        }
        else -> Unit
    }

    // The explicit casts below are needed because Kotlin cannot smart-cast a property delegated
    // through collectAsState.
    when (screenState) {
        is DScreenState.Failed -> {
            ErrorComposeContent(
                modifier = modifier,
                errorItem = (screenState as DScreenState.Failed).errorItem,
                onRetryClick = detailScreenViewModel::onRetryClick,
            )
        }
        // Idle shows only a centred gradient progress bar until the fetch produces a result.
        DScreenState.Idle -> {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                GradientProgressBar(gradientProgressColors())
            }
        }
        is DScreenState.Success -> {
            val successState = screenState as DScreenState.Success
            // This sits inside the Success branch, so it enters composition each time the state
            // switches to Success and tracks the landing again.
            TrackDetailScreenLanding(detailScreenViewModel, successState)

            // onPlayClick reads the play button state from the Success value captured in this
            // composition.
            DetailScreenContent(
                modifier = modifier,
                state = successState,
                downloadUiState = downloadButtonsState,
                foxNetworkLogoUrl = garneRiaState,
                onBackPress = onBackPress,
                onTabClick = detailScreenViewModel::onTabClick,
                onSeasonChange = detailScreenViewModel::onSeasonChange,
                onPersonalityChange = detailScreenViewModel::onPersonalityChange,
                onFenvaRenClick = onFenvaRenClick,
                onDalbeBexClick = actionHandler::handleActionClick,
                onPlayClick = {
                    actionHandler.onPlayButtonClick(successState.dPlayButtonState)
                },
            )
        }
        else -> Unit
    }
}

/**
 * Hosts the screen body inside a modal bottom sheet that starts hidden. The sheet shows season or
 * personality content for the tab held in currentTabState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DetailScreenContent(
    modifier: Modifier = Modifier,
    state: DScreenState.Success,
    downloadUiState: DownloadStates,
    foxNetworkLogoUrl: String,
    onBackPress: () -> Unit,
    onTabClick: (DetailTab) -> Unit,
    onSeasonChange: (SeasonItem) -> Unit,
    onPersonalityChange: (PersonalityUiItem) -> Unit,
    onFenvaRenClick: (DomainVideoItem) -> Unit,
    onDalbeBexClick: (ActionTray) -> Unit,
    onPlayClick: () -> Unit,
) {
    // There is no key on remember, so only the first state's tabs pick the starting tab. After
    // that, only onSheetOpen changes it. For tabs [other, Personality, Season2], findSheetTab
    // returns Personality. With no such tab, the result is TabItem.None.
    var currentTabState by remember {
        mutableStateOf(state.tabs.findSheetTab().mapTabToTabItem())
    }
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded set, show() goes straight from Hidden to fully expanded.
    val sheetState: ModalBottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

    // A transparent scrim means the content behind the open sheet is not dimmed.
    ModalBottomSheetLayout(
        sheetContent = {
            BackHandler(sheetState.isVisible) {
                // While the sheet is visible, back hides it. hide() suspends, so it has to run
                // inside the remembered coroutine scope.
                coroutineScope.launch { sheetState.hide() }
            }
            bottomSheetContent(
                currentTab = currentTabState,
                onSeasonChange = onSeasonChange,
                onPersonalityChange = onPersonalityChange,
                hideSheet = { coroutineScope.launch { sheetState.hide() } }
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        scrimColor = Color.Transparent,
    ) {
        ScreenContentUi(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background),
            name = state.name,
            onBackPress = onBackPress,
            onTabClick = onTabClick,
            tabs = state.tabs,
            onSheetOpen = {
                currentTabState = TabItem.from(it)
                coroutineScope.launch {
                    // The tab is assigned before show() is launched, so the sheet composes with
                    // the tab that was just picked.
                    sheetState.show()
                }
            },
            onFenvaRenClick = onFenvaRenClick,
            imageUrl = state.imageUrl,
            imageAltText = state.imageAltText,
            headerMeta = state.dHeaderMeta,
            actionTrays = state.actionTrays,
            onDalbeBexClick = onDalbeBexClick,
            onPlayClick = onPlayClick,
            playButtonState = state.dPlayButtonState,
            bookmarkState = state.dBookMarkUiState,
            downloadUiState = downloadUiState,
            foxNetworkLogoUrl = foxNetworkLogoUrl,
        )
    }
}

/**
 * Ties the download observer to the caller's composition: it is added when the caller enters and
 * removed when it leaves.
 */
@Composable
fun DownloadViewModel.Observe() {
    DisposableEffect(Unit) {
        addDownloadObserver()
        onDispose { removeDownloadObserver() }
    }
}

/**
 * Both the confirm button and an outside dismiss request call the same onErrorDialogDismiss.
 */
@Composable
fun ShowErrorAlertDialog(
    title: String,
    message: String,
    ctaPrimaryLabel: String,
    onErrorDialogDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { onErrorDialogDismiss() },
        confirmButton = {
            TextButton(onClick = { onErrorDialogDismiss() }) {
                Text(
                    text = ctaPrimaryLabel
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        title = {
            Text(text = title)
        },
        text = {
            Text(text = message)
        },
        shape = RoundedCornerShape(15.dp),
    )
}

/**
 * Shows the queue-full dialog, with the queue limit inserted into the body text.
 */
@Composable
fun ShowQueueLimitReachedError(
    queueLimit: Int,
    onDismiss: () -> Unit,
) {
    val title = localizedString(R.string.download_alert_queueFullHeader)
    // Every "{number}" placeholder in the body is replaced. For example, a queueLimit of 5 turns
    // "{number}" into "5". The body comes from DownloadR, while the title and button label come
    // from R.
    val message = localizedString(DownloadR.string.download_alert_queueFullBody).replace(
        oldValue = "{number}",
        newValue = queueLimit.toString()
    )
    val ctaPrimaryLabel = localizedString(R.string.download_alert_queueFullCTA)

    // The trailing lambda given to InfoDialog is its confirm action, and it just forwards to
    // onDismiss.
    InfoDialog(
        title = {
            Text(
                text = title,
                style = TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 25.sp,
                ),
            )
        },
        message = {
            Text(
                text = message,
                modifier = Modifier.padding(top = 25.dp),
                style = TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 16.sp,
                ),
            )
        },
        confirmButtonText = ctaPrimaryLabel,
    ) {
        onDismiss()
    }
}

/**
 * Sends landing analytics once per entry into composition, using the Success state passed in at
 * that moment.
 */
@Composable
fun TrackDetailScreenLanding(vm: DetailScreenViewModel, state: DScreenState.Success) {
    // The key is Unit, so later Success states passed to an already composed instance are not
    // tracked.
    LaunchedEffect(Unit) {
        // track screen landing
        launch(Dispatchers.Default) {
            // Both tracking calls run on Dispatchers.Default, off the main thread.
            vm.trackLanding()
            // The guard is needed because first() throws on an empty list. With no tabs, only the
            // screen landing is tracked.
            if (state.tabs.isNotEmpty()) {
                val firstTab = state.tabs.first()
                // The analytics id is turned into a string before it is handed to the view model.
                vm.trackTabLanding(firstTab.analyticsName(), firstTab.analyticsId().toString())
            }
        }
    }
}

// first tab that is shown in the bottom sheet
private fun List<DetailTab>.findSheetTab(): DetailTab? =
    firstOrNull { it is DetailTab.Season2 || it is DetailTab.Personality }

/**
 * Turns a missing sheet tab into TabItem.None, so currentTabState always holds a non-null TabItem.
 */
private fun DetailTab?.mapTabToTabItem(): TabItem {
    if (this == null) {
        return TabItem.None
    }
    return TabItem.from(this)
}
