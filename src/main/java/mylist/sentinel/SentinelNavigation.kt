/*
 * Adds the "sentinelRoute" destination, which renders SentinelScreen with the given callbacks and
 * the deep link's tabId as the selected content. The screen's upgrade action goes through
 * launchIfAvailable to a private helper that launches only when a view model is present and
 * reports itself available.
 */
package mylist.sentinel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import app.mylist.MyListDeepLink
import navigation.foxComposable
import viewmodel.MyListViewModel

fun NavGraphBuilder.sentinelScreen(
    onBackPress: () -> Unit,
    downloadsCommitCall: (String?, String?) -> Unit,
    saveDownloadsFragmentState: (Bundle?) -> Unit,
    browseShows: () -> Unit,
    onWatchlistItemClick: (item: ContentItem) -> Unit,
    onCWItemClick: (item: ContentItem) -> Unit,
    onMyAccountClick: () -> Unit,
    viewModel: MyListViewModel?,
    deepLink: MyListDeepLink?,
) {
    foxComposable("sentinelRoute") {
        // A null deepLink or tabId leaves selected null, so SentinelScreen gets no preselected
        // content.
        val selected = deepLink?.tabId

        SentinelScreen(
            onBackPress = onBackPress,
            downloadsCommitCall = downloadsCommitCall,
            saveDownloadsFragmentState = saveDownloadsFragmentState,
            browseShows = browseShows,
            onWatchlistItemClick = onWatchlistItemClick,
            onCWItemClick = onCWItemClick,
            onStreamyUpgrade = { launchIfAvailable(viewModel, LocalContext.current) },
            onMyAccountClick = onMyAccountClick,
            selectedContent = selected,
        )
    }
}

fun launchIfAvailable(
    viewModel: MyListViewModel?,
    context: Context,
) {
    launchActivity(viewModel, context)
}

private fun launchActivity(
    viewModel: MyListViewModel?,
    context: Context,
) {
    // A null view model means the upgrade action does nothing.
    if (viewModel == null) return
    if (viewModel.isAvailable(context)) {
        // Precondition: context must be an Activity, otherwise this cast throws
        // ClassCastException.
        viewModel.launch(context as Activity)
    }
}
