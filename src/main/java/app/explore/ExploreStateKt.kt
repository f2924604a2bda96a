/*
 * Creates and remembers an ExploreState for the explore screen, built from navigation, the video
 * click callback, strings, the view-model factory, window size, the debug flag, the detail
 * destination id and an optional deep link.
 */
package app.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import playback.session.PlayableVideo
import com.privoza.delta.common.StringProvider
import ui.FindDeepLink
import ui.orientation.WindowSize
import androidx.navigation.NavController
import androidx.lifecycle.ViewModelProvider

/**
 * Every parameter is a remember key, so recomposition reuses the same state until any argument
 * changes by equals; a new videoItemClick lambda instance on each recomposition would rebuild it
 * every time.
 */
@Composable
fun rememberExploreState(
    navController: NavController,
    videoItemClick: (PlayableVideo) -> Unit,
    stringProvider: StringProvider,
    viewModelFactory: ViewModelProvider.Factory,
    windowSize: WindowSize,
    showDebugOverlay: Boolean,
    detailScreenNavigationId: Int,
    deeplink: FindDeepLink?,
) = remember(
    navController,
    videoItemClick,
    stringProvider,
    viewModelFactory,
    windowSize,
    showDebugOverlay,
    detailScreenNavigationId,
    deeplink,
) {
    // The remember keys include detailScreenNavigationId and deeplink. A change to only those
    // builds a new state with the new values.
    ExploreState(
        navController = navController,
        videoItemClick = videoItemClick,
        stringProvider = stringProvider,
        viewModelFactory = viewModelFactory,
        windowSize = windowSize,
        showDebugOverlay = showDebugOverlay,
        detailScreenNavigationId = detailScreenNavigationId,
        deeplink = deeplink,
    )
}
