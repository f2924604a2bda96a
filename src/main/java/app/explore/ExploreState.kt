/*
 * Holds the Explore screen's navigation, click handling and scroll-driven color for its
 * composables. Clicks go through onItemClick, which reports analytics and then either hands a
 * PlayableVideo to videoItemClick or navigates to detailScreenNavigationId with an argument Bundle
 * built for the item's kind. A NestedColorChangeConnection from provideNestedColorChangeConnection
 * rewrites the shared imageWidth color state as scrolling accumulates. Readers observe that state
 * through getImageWidth.
 */
package app.explore

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.domain.DomainCategoryItem
import app.domain.DomainShowItem
import app.domain.DomainVideoItem
import app.explore.theme.ExploreEndColor
import app.explore.theme.ExploreStartColor
import app.explore.theme.getWindowWidth
import playback.session.PlayableVideo
import app.resources8.StringResources
import analytics.core.ContentType
import com.privoza.delta.common.StringProvider
import ui.FindDeepLink
import ui.orientation.WindowSize
import androidx.navigation.NavController

data class ExploreState(
    private val navController: NavController,
    private val videoItemClick: (PlayableVideo) -> Unit,
    private val stringProvider: StringProvider,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val windowSize: WindowSize,
    private val showDebugOverlay: Boolean,
    private val detailScreenNavigationId: Int,
    private val deeplink: FindDeepLink?,
) {

    /**
     * Holds a Color, not a width. It starts at ExploreEndColor and is rewritten on every
     * pre-scroll by NestedColorChangeConnection.
     */
    private val imageWidth: MutableState<Color> = mutableStateOf(ExploreEndColor)

    private fun createCollectionBundle(item: DomainCategoryItem): Bundle =
        Bundle().apply {
            // Argument keys are resolved through stringProvider, so the receiving screen must read
            // them with the same resources. The ref_id key is a literal.
            putString(stringProvider.getString(StringResources.ARG_DATA), item.detailUrl)
            putString(stringProvider.getString(StringResources.ARG_COLLECTION_TITLE), item.name)
            putString(stringProvider.getString(StringResources.ARG_COLLECTION_TYPE), item.categoryType)
            putString("ref_id", item.refId)
        }

    private fun createSeriesBundle(item: DomainShowItem): Bundle =
        Bundle().apply {
            putString(stringProvider.getString(StringResources.ARG_DATA), item.screenUrl)
            putString("collection_title", null)
            putString("collection_type", null)
            putString("series type", item.seriesType)
            putBoolean("is_upcoming_collection", false)
            putBoolean(stringProvider.getString(StringResources.ARG_IS_FAVORITE_DEEPLINK), false)
        }

    /**
     * Maps the domain video to the player model, parsing type through ContentType.fromString.
     */
    private fun DomainVideoItem.toVideoItem() =
        PlayableVideo(
            contentId = id,
            refId = refId,
            type = ContentType.fromString(type),
            screenUrl = playerScreenUrl,
            livePlayerScreenUrl = livePlayerScreenUrl,
            name = name,
            seriesName = seriesName,
            isLive = isLive,
            restricted = isRestrictedContent,
            isUserAuthEntitled = isUserAuthEntitled,
        )

    fun getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    fun getWindowSize(): WindowSize = windowSize

    fun getImageWidth(): MutableState<Color> = imageWidth

    fun getDeeplink(): FindDeepLink? = deeplink

    /**
     * Keyed on windowSize, so the width is recomputed only when the window size changes.
     */
    @Composable
    fun getImageItemWidth(): Dp = remember(windowSize) { getWindowWidth(windowSize) }

    fun getDebugOverlay() = showDebugOverlay

    fun navigateBack() {
        navController.popBackStack()
    }

    /**
     * Analytics are sent before any navigation or playback for every item kind. The pair is the
     * item's name and a type, except in the fallback, which passes the id in place of the name.
     */
    fun onItemClick(item: DomainAbstractItem, sendAnalytics: (String, String) -> Unit) {
        when (item) {
            is DomainVideoItem -> {
                sendAnalytics(item.name, item.type)
                videoItemClick.invoke(item.toVideoItem())
            }
            is DomainShowItem -> {
                sendAnalytics(item.name, item.seriesType)
                navController.navigate(detailScreenNavigationId, createSeriesBundle(item))
            }
            is DomainCategoryItem -> {
                sendAnalytics(item.name, item.categoryType)
                navController.navigate(detailScreenNavigationId, createCollectionBundle(item))
            }
            else -> {
                sendAnalytics(item.id, item.type)
                navController.navigate(detailScreenNavigationId)
            }
        }
    }

    /**
     * remember has no keys, so the first offset and offsetLimit stay bound for the composable's
     * lifetime, even if later calls pass other values.
     */
    @Composable
    fun provideNestedColorChangeConnection(
        offset: MutableState<Float>,
        offsetLimit: Float,
    ): NestedScrollConnection = remember { NestedColorChangeConnection(offset, offsetLimit) }

    inner class NestedColorChangeConnection(
        private val offset: MutableState<Float>,
        private val offsetLimit: Float,
    ) : NestedScrollConnection {
        // Tracks the vertical scroll within [0, offsetLimit] and blends the color by that fraction; consumes nothing.
        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            // For example, with offsetLimit 200, offset 150 and available.y 80, the sum 230 is
            // clamped to 200.
            offset.value = (offset.value + available.y).coerceIn(0f, offsetLimit)

            // A fraction of 200 / 200 = 1 gives ExploreEndColor, an offset of 100 gives the
            // midpoint between the two colors, and 0 gives ExploreStartColor.
            imageWidth.value = lerp(ExploreStartColor, ExploreEndColor, offset.value / offsetLimit)

            return Offset.Zero
        }
    }
}
