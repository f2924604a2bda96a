/*
 * Creates an ExploreState and remembers it across recompositions, so its color state and scroll
 * connection persist on one instance.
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
) {
    // A new instance is built only when one of the six keys changes. detailScreenNavigationId and
    // deeplink are not keys, so changing only them keeps the earlier instance and its old values.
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
